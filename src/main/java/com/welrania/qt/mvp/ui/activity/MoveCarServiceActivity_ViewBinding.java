/*
 * Assigns MoveCarServiceActivity's @BindView fields from views found under a layout root. It gives
 * each of the five ids in the activity's @OnClick list a debounced listener that calls
 * onViewClicked with the clicked view, and that view's id selects the branch. unbind clears the
 * fields and detaches those listeners, and may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class MoveCarServiceActivity_ViewBinding implements Unbinder {
    private MoveCarServiceActivity target;

    /**
     * One reference is kept per clickable view, only so unbind can remove its listener; the text
     * fields and the title bar need none.
     */
    private View carTypeView;
    private View btPlayView;
    private View imgAdd1View;
    private View imgAdd2View;
    private View imgAdd3View;

    public MoveCarServiceActivity_ViewBinding(final MoveCarServiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType and castView fail with an exception naming the field when an id
        // is missing or has another view type, so the layout must contain all nine ids.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.car_type, "field 'carType' and method 'onViewClicked'");
        target.carType = Utils.castView(view, R.id.car_type, "field 'carType'", SuperTextView.class);
        carTypeView = view;
        // All five listeners call the same onViewClicked, so a new clickable id needs both a
        // lookup here and a case in the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'etPlate'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        // tvReason is bound as an EditText despite its tv prefix, and the activity reads its text
        // as the reason.
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
        btPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each image slot gets its own listener; the activity tells the slots apart only by view
        // id when it sets cropTarget.
        view = Utils.findRequiredView(source, R.id.img_add1, "field 'imgAdd1' and method 'onViewClicked'");
        target.imgAdd1 = Utils.castView(view, R.id.img_add1, "field 'imgAdd1'", ImageView.class);
        imgAdd1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add2, "field 'imgAdd2' and method 'onViewClicked'");
        target.imgAdd2 = Utils.castView(view, R.id.img_add2, "field 'imgAdd2'", ImageView.class);
        imgAdd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add3, "field 'imgAdd3' and method 'onViewClicked'");
        target.imgAdd3 = Utils.castView(view, R.id.img_add3, "field 'imgAdd3'", ImageView.class);
        imgAdd3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MoveCarServiceActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.carType = null;
        target.etPlate = null;
        target.etAddress = null;
        target.tvReason = null;
        target.btPlay = null;
        target.imgAdd1 = null;
        target.imgAdd2 = null;
        target.imgAdd3 = null;

        // Listeners are removed through the references kept in this binder, because the target's
        // own fields were nulled above.
        carTypeView.setOnClickListener(null);
        carTypeView = null;
        btPlayView.setOnClickListener(null);
        btPlayView = null;
        imgAdd1View.setOnClickListener(null);
        imgAdd1View = null;
        imgAdd2View.setOnClickListener(null);
        imgAdd2View = null;
        imgAdd3View.setOnClickListener(null);
        imgAdd3View = null;
    }

}
