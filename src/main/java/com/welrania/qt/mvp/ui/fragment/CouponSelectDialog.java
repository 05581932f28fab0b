/*
 * Shows the user's coupons in a bottom sheet and passes the choice back to the hosting activity.
 * newInstance stores the coupon list and a selected position in the fragment arguments.
 * onCreateView reads them back, resets every coupon's check flag so at most that position is
 * checked, and builds a CouponSelectAdapter with this dialog as its listener. When the adapter
 * reports a check change, onCouponChecked forwards the coupon, or null and -1, to the activity if
 * it implements CouponSelectListener, then closes the sheet.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.CouponSelectAdapter;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/**
 * 优惠券选择弹窗
 */
public class CouponSelectDialog extends BottomSheetDialogFragment implements CouponSelectAdapter.OnCouponCheckListener {

    private View rootView;
    private ImageView okButton;
    private RecyclerView recyclerView;
    private CouponSelectAdapter mAdapter;
    private List<UserCouponDto> mDatas;
    /**
     * This field is written only in onCouponChecked, and only when a coupon is checked; until then
     * it stays at -1.
     */
    private int checkedPosition = -1; //默认未选择，给个不相干的位置值
    private int position;

    /**
     * The int stored under "POS" is compared with list indices in onCreateView, so callers pass a
     * list position; -1 means nothing is preselected.
     */
    public static CouponSelectDialog newInstance(ArrayList<UserCouponDto> flag, int couponId) {
        CouponSelectDialog fragment = new CouponSelectDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("FLAG", flag);
        args.putInt("POS", couponId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bottom_sheet, container);
        okButton = (ImageView) rootView.findViewById(R.id.img_ok);
        // The confirm image only dismisses the sheet and does not call the listener, so the caller
        // keeps whatever choice it already had.
        okButton.setOnClickListener((view) -> dismiss());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));

        // These reads need the arguments set by newInstance; without them getArguments() is null.
        mDatas = getArguments().getParcelableArrayList("FLAG");
        position = getArguments().getInt("POS");
        // Every flag is rewritten so stale state on the parcelled items does not leak in. With POS
        // 2 and four coupons, only index 2 is checked; a position outside 0..size-1 leaves all of
        // them unchecked.
        if (position != -1) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (i == position) {
                    mDatas.get(i).setCheck(true);
                } else {
                    mDatas.get(i).setCheck(false);
                }
            }
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setCheck(false);
            }
        }


        // The adapter is created only while the fragment is attached to an activity; otherwise the
        // list stays empty.
        if (getActivity() != null) {
            mAdapter = new CouponSelectAdapter(getActivity(), getActivity().getSupportFragmentManager(), mDatas);
            mAdapter.setListener(this);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setData(mDatas);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCouponChecked(UserCouponDto couponInfo, int position, boolean isChecked) {
        // If the host activity does not implement CouponSelectListener, nothing is reported and
        // the sheet stays open.
        if (getActivity() instanceof CouponSelectListener) {
            CouponSelectListener listener = (CouponSelectListener) getActivity();
            if (isChecked) {
                //选中优惠券
                checkedPosition = position;
                listener.onCouponSelected(couponInfo, checkedPosition);
                ToastUtils.show("选择优惠券成功");
                dismiss();
            } else {
                // Unchecking is reported as a null coupon with position -1, which tells the caller
                // that no coupon is chosen.
                listener.onCouponSelected(null, -1);
                ToastUtils.show("您没有选择优惠券");
                dismiss();
            }

        }
    }
}
