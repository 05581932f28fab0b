/*
 * Shows a titleless dialog that lists items from a SelectItemSource in a multi-select
 * RecyclerView. The source and adapter are created in onCreate, and the views are bound and wired
 * in onCreateView through initViews(). The confirm button joins the names at the checked positions
 * into one string, sends it to a hosting activity that implements SelectItemListener, and closes
 * the dialog.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrania.fuyang.R;
import com.welrania.qt.adapter.SelectItemAdapter;
import com.welrania.qt.common.ui.data.SelectItemSource;
import com.welrania.qt.mvp.temp.SelectItemBeam;

import java.util.List;

public class SelectItemDialogFragment extends DialogFragment {
    private SelectItemAdapter itemAdapter;
    private RecyclerView recyclerView;
    private TextView confirmButton;
    private View rootView;
    private SelectItemSource itemSource;

    public static SelectItemDialogFragment newInstance() {
        Bundle args = new Bundle();
        SelectItemDialogFragment fragment = new SelectItemDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemSource = new SelectItemSource();
        itemAdapter = new SelectItemAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes ahead of inflation here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_select_item_layout, container,false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        confirmButton = rootView.findViewById(R.id.btn_ensure);
        initViews();
        return rootView;
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // 多选模式
        itemAdapter.setChoiceMode(2);
        itemAdapter.setData(itemSource.getItems());
        recyclerView.setAdapter(itemAdapter);
        confirmButton.setOnClickListener(view -> {
            // Each key in this array is used directly as an index into getData(), so the data list
            // must still match the rows the user checked.
            SparseBooleanArray array = itemAdapter.getCheckedItemPositions();
            List<SelectItemBeam> selectItemBeans = itemAdapter.getData();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < array.size(); i++) {
                me.jessyan.art.utils.LogUtils.debugInfo(array.keyAt(i)
                        + selectItemBeans.get(array.keyAt(i)).mName);
                // "\\" is a single backslash in Java, and every name is followed by one: names A
                // and B give "A\B\", and no checked rows give an empty string.
                stringBuilder.append(selectItemBeans.get(array.keyAt(i)).mName).append("\\");
            }
            // If the activity does not implement SelectItemListener, the selection is discarded,
            // but the dialog still closes.
            if(getActivity() instanceof SelectItemListener){
                SelectItemListener selectItemListener = (SelectItemListener)getActivity();
                selectItemListener.onItemsSelected(stringBuilder.toString());
            }
            dismiss();
        });
    }
}
