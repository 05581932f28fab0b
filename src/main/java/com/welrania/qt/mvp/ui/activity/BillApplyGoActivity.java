/*
 * Collects the details for an invoice request on a given amount and set of ids, checks them, and
 * hands the request to BillApplyPresenter. initData reads the amount and id list from the
 * launching Intent and locks the amount field. It then starts two Rx listeners: a throttled search
 * button that asks the presenter for matching companies, and a debounced header watcher that looks
 * up a previously saved InvoiceBean in the local Room database to fill in the tax number and
 * email. The presenter answers through handleMessage, whose what codes open the result screen,
 * show a pick list, or fill the form. Submitting first stores the entered title, tax number and
 * email locally on an io thread, then sends the request if the amount is above zero.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.app.room.DatabaseProvider;
import com.welrania.qt.app.room.entity.InvoiceBean;
import com.welrania.qt.adapter.TaxNumAdapter;
import com.welrania.qt.mvp.model.entity.InvoiceTaxnumDto;
import com.welrania.qt.mvp.model.entity.req.InvoiceApplyInsertReq;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PhoneUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.popup.PopupWindowCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class BillApplyGoActivity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener ,RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.rb_dian)
    RadioButton rbDian;
    @BindView(R.id.rb_zhi)
    RadioButton rbZhi;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.rbCompany)
    RadioButton rbCompany;
    @BindView(R.id.rbPersonal)
    RadioButton rbPersonal;
    @BindView(R.id.rgBillApplyType)
    RadioGroup rgBillApplyType;
    @BindView(R.id.rlyChoiceType)
    LinearLayout rlyChoiceType;
    @BindView(R.id.view02)
    View view02;
    @BindView(R.id.etBillHeader)
    EditText etBillHeader;
    @BindView(R.id.rlyInvoiceTitle)
    LinearLayout rlyInvoiceTitle;
    @BindView(R.id.view03)
    View view03;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.etId)
    EditText etId;
    @BindView(R.id.RlyNumber)
    LinearLayout RlyNumber;
    @BindView(R.id.etBillName)
    EditText etBillName;
    @BindView(R.id.rlyBillInfo)
    LinearLayout rlyBillInfo;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.etBillEmil)
    EditText etBillEmil;
    @BindView(R.id.rlyBillMoney)
    LinearLayout rlyBillMoney;
    @BindView(R.id.lly_info2)
    LinearLayout llyInfo2;
    @BindView(R.id.superButton)
    SuperButton superButton;
    /**
     * Amount passed by the caller under "totalMoney", or 0 when it is absent; it is shown
     * read-only in etMoney, and the submitted request reads it back from that field as text.
     */
    private double totalMoney;
    /**
     * Ids passed under "idList" and copied unchanged into the submitted request; this is null if
     * the Intent carries no such extra.
     */
    private ArrayList<String> idList;
    /**
     * Changed only by onCheckedChanged; while it is 1, submitting requires a tax number and also
     * stores that tax number in the saved InvoiceBean.
     */
    private int invoiceCategory = 1;//发票抬头类型  1 企业 0 个人
    @BindView(R.id.tvSearch)
    SuperTextView tvSearch;

    /**
     * Holds the header watcher subscription, which is also passed to addDisposable along with the
     * other subscriptions.
     */
    Disposable disposable;

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    /**
     * Keeps invoiceCategory and the tax number row in step with the company/personal choice. The
     * company button sets 1 and shows the tax number row, its divider and the search button; the
     * personal button sets 0 and hides them. Any other id leaves the state unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbCompany:
                invoiceCategory = 1;
                rbCompany.setChecked(true);
                rbPersonal.setChecked(false);
                RlyNumber.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.rbPersonal:
                invoiceCategory = 0;
                rbCompany.setChecked(false);
                rbPersonal.setChecked(true);
                RlyNumber.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Only title bar action 2 closes the screen; every other action is ignored.
     */
    @Override
    public void onClicked(View view, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * Closes this screen when an event bus post tagged "bill_finish" arrives; a null payload is
     * ignored.
     */
    @Subscriber(tag = "bill_finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }


    /**
     * Search clicks are throttled to the first one in every 2 seconds. A click is dropped with a
     * prompt when the header field is empty; otherwise the header text goes to queryCompanyList
     * with a Message aimed at this activity.
     */
    private void listenSearchClicks() {
        addDisposable(com.jakewharton.rxbinding3.view.RxView.clicks(tvSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .filter(new Predicate<Unit>() {
                    @Override
                    public boolean test(Unit unit) throws Exception {
                        if (CheckUtils.isEmpty(etBillHeader.getText().toString())) {
                            showMessage("请输入搜索内容");
                            return false;
                        }
                        return true;
                    }
                }).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        String s = etBillHeader.getText().toString();
                        mPresenter.queryCompanyList(Message.obtain(BillApplyGoActivity.this),s);
                    }
                }));
    }

    /**
     * After a 1 second pause in typing, the latest header text is taken. skip(1) drops the
     * emission that textChanges produces for the field's current text on subscription. The lookup
     * runs only while the email field is still empty, so an email the user already entered is not
     * replaced, and blank text is ignored.
     */
    private void listenHeaderInput(){
        disposable = com.jakewharton.rxbinding3.widget.RxTextView.textChanges(etBillHeader)
                .debounce(1L, java.util.concurrent.TimeUnit.SECONDS)//防抖操作
                .skip(1)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        if (CheckUtils.isEmpty(etBillEmil.getText().toString())) {
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        LogUtils.debugLongInfo("搜索内容----------》"+charSequence.toString());
                        if (CheckUtils.isNotEmpty(charSequence.toString())){
                            loadInvoiceInfo(charSequence.toString());
                        }
                    }
                });
        addDisposable(disposable);

    }

    /**
     * Reads the saved InvoiceBean with a matching title on an io thread and fills the form on the
     * main thread. A missing record is signalled as an error, which is only logged, so the form
     * stays as typed.
     */
    private void loadInvoiceInfo(String title){
        addDisposable(Observable.create(new ObservableOnSubscribe<InvoiceBean>() {
            @Override
            public void subscribe(ObservableEmitter<InvoiceBean> emitter) throws Exception {
                InvoiceBean invoiceBean = DatabaseProvider.getInstance(BillApplyGoActivity.this).invoiceDao().findByTitle(title);
                if (CheckUtils.isNotNull(invoiceBean)){
                    emitter.onNext(invoiceBean);
                } else {
                    emitter.onError(new Throwable());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvoiceBean>() {
            @Override
            public void accept(InvoiceBean bean) throws Exception {
                LogUtils.debugLongInfo("搜索结果email------------------>"+bean.email );
                showMessage("已为您自动填充信息");
                if (CheckUtils.isNotEmpty(bean.invoiceTitle)) {
                    etBillHeader.setText(bean.invoiceTitle);
                    // Moves the cursor to the end of the filled title so that further typing
                    // continues after it.
                    etBillHeader.setSelection(bean.invoiceTitle.length());
                }
                if (CheckUtils.isNotEmpty(bean.taxNum)) {
                    etId.setText(bean.taxNum);
                }
                if (CheckUtils.isNotEmpty(bean.email)) {
                    etBillEmil.setText(bean.email);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.debugLongInfo("搜索结果email------------------>null" );
            }
        }));
    }

    /**
     * Listeners are attached first, then the extras are read. With no Intent or no extra, the
     * amount stays 0.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        rgBillApplyType.setOnCheckedChangeListener(this);
        etBillName.setFocusable(false);
        etBillName.setFocusableInTouchMode(false);
        if (getIntent() != null) {
            totalMoney = getIntent().getDoubleExtra("totalMoney", 0);
            idList = getIntent().getStringArrayListExtra("idList");
        }
        etMoney.setText(String.valueOf(totalMoney));
        etMoney.setFocusable(false);
        // Together with setFocusable(false), a zero-length filter keeps the user from typing into
        // the amount. For example, an Intent amount of 12.5 is shown as "12.5" and submitted as
        // that string.
        etMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(0)});
        // Both Rx listeners start only after the form fields have been prepared.
        listenSearchClicks();
        listenHeaderInput();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bill_apply_go;
    }


    @Override
    public BillApplyPresenter createPresenter() {
        return new BillApplyPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * Dispatches replies by what code. Code 100 shows message.obj as text. Codes 0 and 1 open
     * BillApplyResultActivity with isSuccess true or false, and 0 also shows a toast. Code 2
     * expects a List<InvoiceTaxnumDto> for the pick popup. Code 3 expects a single
     * InvoiceTaxnumDto whose non-empty name and tax number are copied into the form. Other codes
     * are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                showMessage((String) message.obj);
                break;
            case 0:
                showMessage("申领发票成功！");
                Intent intent = new Intent(this, BillApplyResultActivity.class);
                intent.putExtra("isSuccess", true);
                ArtUtils.startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, BillApplyResultActivity.class);
                intent.putExtra("isSuccess", false);
                ArtUtils.startActivity(intent);
                break;
            case 2:
                showTaxNumPopup((List<InvoiceTaxnumDto>) message.obj);
                break;
            case 3:
                InvoiceTaxnumDto dto = (InvoiceTaxnumDto) message.obj;
                if (CheckUtils.isNotEmpty(dto.getCompanyName())){
                    etBillHeader.setText(dto.getCompanyName());
                    etBillHeader.setSelection(dto.getCompanyName().length());
                }
                if (CheckUtils.isNotEmpty(dto.getTaxNum())) {
                    etId.setText(dto.getTaxNum());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the candidate companies in a full-width drop-down anchored under the search button. It
     * is focusable and outside-touchable, so a tap outside closes it, and so does the close text.
     */
    private void showTaxNumPopup(List<InvoiceTaxnumDto> dataSet) {
        PopupWindowCompat popupWindow = new PopupWindowCompat(this);
        View ppwView = LayoutInflater.from(this).inflate(R.layout.ppw_layout, null);
        RecyclerView recyclerView = ppwView.findViewById(R.id.recyclerView);
        TextView tvClose = ppwView.findViewById(R.id.tvClose);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(ppwView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(tvSearch);
        BaseRecyclerAdapter<InvoiceTaxnumDto> adapter = new TaxNumAdapter(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setData(dataSet);

        tvClose.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        // Picking an entry that already carries a tax number fills the header and tax number
        // directly. An entry without one calls queryCompanyNum with its company identity instead;
        // handleMessage code 3 fills the same two fields from a single InvoiceTaxnumDto.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                InvoiceTaxnumDto dto = (InvoiceTaxnumDto) item;
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (CheckUtils.isNotEmpty(dto.getTaxNum())){
                    if (CheckUtils.isNotEmpty(dto.getCompanyName())){
                        etBillHeader.setText(dto.getCompanyName());
                        etBillHeader.setSelection(dto.getCompanyName().length());
                    }
                    if (CheckUtils.isNotEmpty(dto.getTaxNum())) {
                        etId.setText(dto.getTaxNum());
                    }
                } else {
                    mPresenter.queryCompanyNum(Message.obtain(BillApplyGoActivity.this),dto.getCompanyIdentity());
                }

            }
        });
    }

    /**
     * Validates in order and stops at the first failure with a prompt: a non-blank title, a tax
     * number when invoiceCategory is 1, non-blank content, and an email accepted by
     * PhoneUtils.isEmail. The title, tax number and email are then saved locally before the amount
     * is checked, so they are remembered even when no request is sent.
     */
    @OnClick(R.id.superButton)
    public void onViewClicked() {
        if (CheckUtils.isEmpty(etBillHeader.getText().toString().trim())) {
            showMessage("请输入发票抬头!");
            return;
        }
        if (invoiceCategory == 1 && CheckUtils.isEmpty(etId.getText().toString().trim())) {
            showMessage("纳税人识别号不能为空！");
            return;
        }
        if (CheckUtils.isEmpty(etBillName.getText().toString().trim())) {
            showMessage("请输入发票内容!");
            return;
        }
        String email = etBillEmil.getText().toString();
        if (!PhoneUtils.isEmail(email)){
            ToastUtils.show("请输入正确的邮箱地址");
            return;
        }
        InvoiceBean  invoiceBean = new InvoiceBean();
        invoiceBean.invoiceTitle = etBillHeader.getText().toString().trim() ;
        if (invoiceCategory==1){
            invoiceBean.taxNum = etId.getText().toString().trim() ;
        }
        invoiceBean.email = email ;
        saveInvoiceInfo(invoiceBean);

        // The amount is parsed from the locked field, whose text comes from
        // String.valueOf(totalMoney) in initData. The default 0 is rejected here, while 12.5
        // passes.
        if (Double.parseDouble(etMoney.getText().toString().trim()) > 0) {
            InvoiceApplyInsertReq req = new InvoiceApplyInsertReq();
            // User id and user code come from stored preferences under the keys "id" and
            // "userCode".
            String id = DataHelper.getStringSF(ArtUtils.obtainAppComponentFromContext(this).application(), "id");
            String userCode = DataHelper.getStringSF(ArtUtils.obtainAppComponentFromContext(this).application(), "userCode");
            req.setUserId(id);
            req.setUserCode(userCode);
            req.setInvoiceTitle(etBillHeader.getText().toString().trim());
            // The tax number field is sent as it stands for both categories. For a personal
            // invoice its row is hidden, but any earlier text remains in it.
            req.setInvoiceTfn(etId.getText().toString().trim());
            req.setInvoiceMoney(etMoney.getText().toString().trim());
            req.setInvoiceCoategory(invoiceCategory);
            req.setInvoiceInfo(etBillName.getText().toString().trim());
            req.setIdList(idList);
            req.setEmail(email);
            mPresenter.submitBillApply(Message.obtain(this), req);
        } else {
            showMessage("发票金额不能小于0元!");
        }
    }

    /**
     * Inserts the bean through the Room DAO on an io thread and confirms with a toast on the main
     * thread; an insert failure is only logged.
     */
    private void saveInvoiceInfo(InvoiceBean  bean){
        addDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                DatabaseProvider.getInstance(BillApplyGoActivity.this).invoiceDao().insert(bean);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                showMessage("已为您记忆所填信息");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.debugLongInfo("取email------------------>null" );
            }
        }));
    }
}
