/*
 * Drives the home screen where a user builds a delivery order: sender and receiver addresses,
 * goods type and name, a chosen vehicle or cargo dimensions, optional insurance and a use time.
 * Every listener writes into one shared OrderRequest, while mItemEntities mirrors the address rows
 * that already have an address. The presenter fills the screen through setData, setCarBanner,
 * setUnreadQuantity and setUserInfo. Submitting runs useNow, which validates, passes limit,
 * measures the route distance and only then hands the request to the presenter; the presenter
 * answers through getOrderResult, which opens the confirmation screen.
 */
package com.lanvetec.expressuser.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanvetec.component_base.base.callback.BooleanCallback;
import com.lanvetec.component_base.base.mvp.BaseMvpAcitivity;
import com.lanvetec.component_base.helper.ImageLoaderHelper;
import com.lanvetec.component_base.util.utilcode.util.StringUtils;
import com.lanvetec.expressuser.R;
import com.lanvetec.expressuser.alimap.AliMap;
import com.lanvetec.expressuser.alimap.DistanceUtil;
import com.lanvetec.expressuser.base.App;
import com.lanvetec.expressuser.configmodel.ConfigModel;
import com.lanvetec.expressuser.home.adapter.AddressAdapter;
import com.lanvetec.expressuser.home.adapter.SoftAdapter;
import com.lanvetec.expressuser.home.entity.AddressItemEntity;
import com.lanvetec.expressuser.home.entity.AppointCarTypeEntity;
import com.lanvetec.expressuser.home.entity.MainEntity;
import com.lanvetec.expressuser.home.entity.OrderRequest;
import com.lanvetec.expressuser.home.entity.OrderResult;
import com.lanvetec.expressuser.home.mvp.contract.MainContract;
import com.lanvetec.expressuser.home.mvp.presenter.MainPresenter;
import com.lanvetec.expressuser.home.pop.VouchersPopUtil;
import com.lanvetec.expressuser.login.LoginActivity;
import com.lanvetec.expressuser.mine.MineActivity;
import com.lanvetec.expressuser.mine.entity.MineEntity;
import com.lanvetec.expressuser.notice.NoticeActivity;
import com.lanvetec.expressuser.order.OrderRecordActivity;
import com.lanvetec.expressuser.setting.SettingActivity;
import com.lanvetec.expressuser.wallet.WalletActivity;
import com.lxj.xpopup.XPopup;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.message.PushAgent;
import com.zhouyou.http.callback.SimpleCallBack;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

@Route(path = "/goodsLaLa/mainActivity")
public class MainActivity extends BaseMvpAcitivity<MainContract.MainView, MainContract.MainPresenter> implements MainContract.MainView {

    /**
     * Passed as the "from" extra when AliMap is opened for an address row.
     */
    public static final int FROM_ADDRESS = 1;

    //轮播图
    @BindView(R.id.banner)
    XBanner banner;
    //抽屉
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_profile_back)
    ImageView ivProfileBack;
    @BindView(R.id.iv_profile_head)
    ImageView ivProfileHead;
    @BindView(R.id.tv_login_now)
    TextView tvLoginNow;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.banner_car)
    XBanner bannerCar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rv_safe)
    RecyclerView rvSafe;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.cb_safe_yes)
    RadioButton cbSafeYes;
    @BindView(R.id.cb_safe_no)
    RadioButton cbSafeNo;
    @BindView(R.id.cb_assign_yes)
    RadioButton cbAssignYes;
    @BindView(R.id.cb_assign_no)
    RadioButton cbAssignNo;
    //规格
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_time_pick)
    TextView tvTimePick;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_chang)
    EditText etChang;
    @BindView(R.id.et_kuan)
    EditText etKuan;
    @BindView(R.id.et_gao)
    EditText etGao;
    @BindView(R.id.tv_category_spanner)
    TextView tvCategorySpanner;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    private AddressAdapter mAddressAdapter;
    private SoftAdapter mSoftAdapter;
    @BindView(R.id.tv_safe_introduce)
    TextView tvSafeIntroduce;
    @BindView(R.id.rl_total_weight)
    RelativeLayout mRlTotalWeight;
    @BindView(R.id.rl_specification)
    RelativeLayout mRlSpecification;
    /**
     * City of the order; it starts from the app model and is replaced by the sender row's city in
     * onActivityResult. It is sent with every car type request and checked in limit.
     */
    private String cityName = "";
    /**
     * Upper bound on address rows for the add button; it stays 8 until setData overwrites it with
     * receive_num_max from the server.
     */
    private int appointSize = 8;
    /**
     * Row being edited in AliMap; it doubles as the request code, so onActivityResult knows which
     * row to replace.
     */
    private int selectAddressPoint = 0;
    /**
     * Goods types from the server; setGoodsCategory maps a picked title back to its id through
     * this list.
     */
    private List<MainEntity.TypeListBean> mGoodsList = new ArrayList<>();
    /**
     * Titles of mGoodsList in the same order, used as the popup entries; null until setData runs.
     */
    private String[] mGoodsCategory;
    @BindView(R.id.ll_reservation)
    LinearLayout llReservation;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_use_now)
    TextView tvUseNow;

    /**
     * The single order under construction, written by the listeners and validators below and
     * replaced only in onNewIntent.
     */
    private OrderRequest mOrderRequest = new OrderRequest();
    /**
     * Address rows whose address is not empty, in adapter order; rebuilt after each pick or
     * delete, and it becomes the order's point list in useNow.
     */
    private List<AddressItemEntity> mItemEntities = new ArrayList<>();

    /**
     * 实例化控件
     */
    @Override
    protected void initWidget() {
        // The back icon opens the drawer and the profile back icon closes it. The car banner
        // starts hidden and is shown by setCarBanner only when cars exist and "assign" is on. The
        // insurance "yes" button's checked state goes straight into is_safe.
        PushAgent.getInstance(this).onAppStart();
        ivBack.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.START));
        ivProfileBack.setOnClickListener(view -> drawerLayout.closeDrawer(Gravity.START));
        bannerCar.setVisibility(View.GONE);
        cbSafeYes.setOnCheckedChangeListener((buttonView, isChecked) -> mOrderRequest.setIs_safe(isChecked));
        mPresenter.checkUpdate(this, getSupportFragmentManager());
        VouchersPopUtil.getInstance().init(this, ivProfileBack);
    }

    /**
     * Order matters: initAddressAdapter reads cityName from the app model before assignCar sends
     * the first car type request with it, and the soft adapter must exist before getData's reply
     * reaches setData.
     */
    @Override
    protected void processLogic() {
        setTopBanner();
        initAddressAdapter();
        assignCar();
        initSoftAdapter();
        // If "yes" was not already checked, this fires its listener, which unchecks "no" and sends
        // another car type request.
        cbAssignYes.setChecked(true);
        mPresenter.getData();
    }

    private void setTopBanner() {
        // The image loader is set before any data arrives; setData later hands the swiper list to
        // this banner.
        banner.loadImage(new BannerImageLoad());
        banner.setAutoPlayAble(true);
    }

    /**
     * Fills the car carousel from a car type reply. An empty list while "assign" is on turns the
     * form to "no": unchecking "yes" fires its listener, which checks "no", whose listener clears
     * is_specified and shows the weight and size rows. The page listener stores the car id of the
     * selected page in the order, so the id follows the visible car.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setCarBanner(List<AppointCarTypeEntity> carBanner) {
        if (carBanner.size() <= 0) {
            if (cbAssignYes.isChecked()) {
                bannerCar.setVisibility(View.GONE);
                cbAssignYes.setChecked(false);
                cbAssignNo.setChecked(true);
                showToast("暂无可选车型");
            }
        }
        if (carBanner.size() > 0) {
            if (cbAssignYes.isChecked()) {
                bannerCar.setVisibility(View.VISIBLE);
            }
        }
        bannerCar.loadImage((banner, model, view, position) -> {
            // The up arrow is hidden on the first page and the next arrow on the last, so a single
            // car shows neither.
            if (position == 0) view.findViewById(R.id.iv_car_up)
                    .setVisibility(View.INVISIBLE);
            if (position == banner.getRealCount() - 1) view.findViewById(R.id.iv_car_next)
                    .setVisibility(View.INVISIBLE);
            TextView tvCarName = view.findViewById(R.id.tv_car_name);
            TextView tvCarWeight = view.findViewById(R.id.tv_car_weight);
            TextView tvCarSize = view.findViewById(R.id.tv_car_size);
            TextView tvVolume = view.findViewById(R.id.tv_volume);
            ImageView ivCar = view.findViewById(R.id.iv_car);
            AppointCarTypeEntity bean = (AppointCarTypeEntity) model;
            setTestSize(bean.getTitle(), tvCarName);
            setTestSize(bean.getLoad(), tvCarWeight);
            setTestSize(bean.getSpec(), tvCarSize);
            setTestSize(bean.getVolume(), tvVolume);
            ImageLoaderHelper.getInstance().load(getContext(), bean.getImg_url(), ivCar);
        });
        // A tap on a car opens its detail screen with the car id as the "id" extra.
        bannerCar.setOnItemClickListener((banner, model, view, position) -> {
            AppointCarTypeEntity entity = (AppointCarTypeEntity) model;
            Intent intent = new Intent(getContext(), HomeCarDetailActivity.class);
            intent.putExtra("id", entity.getId());
            startActivity(intent);
        });

        bannerCar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // carBanner is the list passed in, so position indexes the same data the banner
                // shows.
                AppointCarTypeEntity bean = carBanner.get(position);
                mOrderRequest.setCar_id(bean.getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        bannerCar.setBannerData(R.layout.activity_main_car, carBanner);
        // Page 0 is selected once the data is set, matching the first visible car.
        bannerCar.onPageSelected(0);
    }

    /**
     * Sets the text and shrinks the font for text longer than 12 characters. A 13-character title
     * gets the content_font size in pixels, while a 12-character one keeps the layout size.
     */
    private void setTestSize(String testStr, TextView textView) {
        textView.setText(testStr);
        if (testStr.length() > 12) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.content_font));
        }
    }

    /**
     * Shows the goods types as a list attached to the category label. The picked title is matched
     * against mGoodsList, and the first bean with that title supplies type_id; the search stops at
     * the first match, so with two equal titles the earlier id wins.
     */
    private void setGoodsCategory() {
        new XPopup.Builder(getContext()).atView(tvCategorySpanner)
                .asAttachList(mGoodsCategory, null,
                        (position, text) -> {
                            tvCategorySpanner.setText(text);
                            for (MainEntity.TypeListBean bean : mGoodsList) {
                                if (bean.getTitle().equals(text)) {
                                    mOrderRequest.setType_id(bean.getId());
                                    return;
                                }
                            }
                        }).show();
    }

    /**
     * Sets up the insurance list as a horizontal row with single choice. A tap clears every item's
     * checked flag, marks the tapped one, redraws and stores its id as safe_id.
     */
    private void initSoftAdapter() {
        mSoftAdapter = new SoftAdapter(new ArrayList<>());
        rvSafe.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSafe.setAdapter(mSoftAdapter);
        mSoftAdapter.setOnItemClickListener((adapter, view, position) -> {
                    for (MainEntity.SafeListBean listBean : mSoftAdapter.getData()) {
                        listBean.setChecked(false);
                    }
                    MainEntity.SafeListBean item = (MainEntity.SafeListBean) adapter.getData().get(position);
                    item.setChecked(true);
                    mSoftAdapter.notifyDataSetChanged();
                    mOrderRequest.setSafe_id(item.getId());
                }
        );
        cbSafeNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no insurance clears the chosen id and hides the list. "Yes" only shows
                // the list again, so a new pick is needed before safe_id is set.
                mOrderRequest.setSafe_id("");
                rvSafe.setVisibility(View.GONE);
            }
        });
        cbSafeYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvSafe.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this screen drops the insurance id, so useNow asks for an insurance type
        // again while is_safe is on.
        mOrderRequest.setSafe_id("");
    }

    private void initAddressAdapter() {
        // Starts with two placeholder rows with empty addresses: row 0 is the sender and row 1 the
        // first receiver. Their empty addresses keep them out of mItemEntities until an address is
        // picked.
        cityName = App.getModel().getCity();
        List<AddressItemEntity> testEntity = new ArrayList<>();
        testEntity.add(new AddressItemEntity("请选择发货地址", ""));
        testEntity.add(new AddressItemEntity("请选择收货地址", ""));
        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        mAddressAdapter = new AddressAdapter(testEntity);
        rvAddress.setAdapter(mAddressAdapter);
        // A tap opens AliMap for that row, using the row as the request code; the result comes
        // back through onActivityResult.
        mAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectAddressPoint = position;
            AddressItemEntity item = (AddressItemEntity) adapter.getData().get(position);
            Intent intent = new Intent(getContext(), AliMap.class);
            intent.putExtra("data", item);
            intent.putExtra("from", FROM_ADDRESS);
            intent.putExtra("item", position);
            startActivityForResult(intent, selectAddressPoint);
            System.out.println("item:" + mAddressAdapter.getItem(0).getCity()
                    + "00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000");
        });
        // Deleting a row rebuilds mItemEntities from the remaining rows, so a deleted address no
        // longer goes into the order.
        mAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                mItemEntities = new ArrayList<>();
                for (AddressItemEntity bean : mAddressAdapter.getData()) {
                    if (!TextUtils.isEmpty(bean.getAddress())) {
                        mItemEntities.add(bean);
                    }
                }
            }
        });
        // Adding is refused once the row count is above appointSize; otherwise a new empty
        // receiver row is appended.
        tvAddAddress.setOnClickListener(v -> {
            if (mAddressAdapter.getData().size() > appointSize) {
                showToast("最多可添加8个收货地址");
                return;
            }
            mAddressAdapter.addData(new AddressItemEntity("请输入收货地址", ""));
            mAddressAdapter.notifyDataSetChanged();
        });

    }

    /**
     * Sets the default "assign" state and wires the yes/no pair. Each listener sets the other
     * button to the opposite value; the echo stops because setting a button to its current state
     * fires no change.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void assignCar() {
        defaultAssignCar();
        // Unchecking on touch means the click that follows checks "yes" again and raises a fresh
        // change. So a tap on an already checked "yes" still sends a new car type request with the
        // current dimensions. Returning false lets the button handle the click.
        cbAssignYes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cbAssignYes.setChecked(false);
                return false;
            }
        });
        cbAssignYes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbAssignNo.setChecked(!isChecked);
            if (isChecked) {
                mOrderRequest.setIs_specified(true);
                // The weight and size rows belong to "no", which shows them again.
                mRlTotalWeight.setVisibility(View.GONE);
                mRlSpecification.setVisibility(View.GONE);
            }
            // Sent on both checking and unchecking "yes".
            mPresenter.getAppointCarType(cityName, etWeight.getText().toString(), etChang.getText().toString(),
                    etKuan.getText().toString(), etGao.getText().toString());
        });
        cbAssignNo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbAssignYes.setChecked(!isChecked);
            if (isChecked) {
                mOrderRequest.setIs_specified(false);
                bannerCar.setVisibility(View.GONE);
                mRlTotalWeight.setVisibility(View.VISIBLE);
                mRlSpecification.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starting state: vehicle choice on, weight and size rows hidden, banner shown, and a first
     * car type request with the fields as they are.
     */
    private void defaultAssignCar() {
        mRlTotalWeight.setVisibility(View.GONE);
        mRlSpecification.setVisibility(View.GONE);
        bannerCar.setVisibility(View.VISIBLE);
        mOrderRequest.setIs_specified(true);
        mPresenter.getAppointCarType(cityName, etWeight.getText().toString(), etChang.getText().toString(),
                etKuan.getText().toString(), etGao.getText().toString());
    }

    /**
     * 立即预约
     */
    private void useNow() {
        // Checks run in this order, and the first failure shows its toast and stops: goods type,
        // at least two filled addresses, a filled sender row, the limit checks, a car when one
        // must be chosen, and an insurance type when insurance is on. Example: with only the
        // sender picked, mItemEntities has one entry and the address toast appears.
        if (TextUtils.isEmpty(mOrderRequest.getType_id())) {
            showToast("请选择货物类型！");
            return;
        }
        mOrderRequest.setGoods_title(etGoodsName.getText().toString());
        TextUtils.isEmpty(mOrderRequest.getGoods_title());
        if (mItemEntities.size() < 2) {
            showToast("请选择收发货地址！");
            return;
        }
        if (TextUtils.isEmpty(mAddressAdapter.getData().get(0).getAddress())) {
            showToast("请选择发货地址！");
            return;
        }
        for (AddressItemEntity entity : mItemEntities) {
            if (TextUtils.isEmpty(entity.getAddress())) {
                showToast("请收货地址信息！");
                return;
            }
        }
        // The point list keeps row order, so the sender comes first when filled.
        mOrderRequest.setPoint(mItemEntities);
        limit(result -> {
            // A false verdict ends the submission here; limit has already shown the reason.
            if (!result) return;
            if (mOrderRequest.getIs_specified() && TextUtils.isEmpty(mOrderRequest.getCar_id())) {
                showToast("请选择车型");
                return;
            }
            if (mOrderRequest.getIs_safe() && TextUtils.isEmpty(mOrderRequest.getSafe_id())) {
                showToast("请选择保险类型");
                return;
            }
            // The distance is measured over the points in list order. The request goes to the
            // presenter only inside the distance callback, after the distance is set.
            List<LatLonPoint> points = new ArrayList<>();
            for (AddressItemEntity bean : mOrderRequest.getPoint()) {
                points.add(new LatLonPoint(bean.getLatitude(), bean.getLongitude()));
            }
            DistanceUtil.getInstance().measuring(points, distance -> {
                mOrderRequest.setDistance(distance);
                mPresenter.useNow(mOrderRequest);
            });
        });
    }

    /**
     * Zips five single-value flags, one each for the weight, length, width and height fields and
     * the city, and gives the combined verdict to the callback. Observable.create without a
     * scheduler emits on subscribe, so the callback runs before limit returns. When a vehicle is
     * to be chosen the verdict is true and the dimension fields are not copied into the order.
     */
    @SuppressLint("CheckResult")
    private void limit(BooleanCallback booleanCallback) {
        Observable.zip(Observable.create(e -> e.onNext(!TextUtils.isEmpty(etWeight.getText().toString()))),
                Observable.create(e -> e.onNext(!TextUtils.isEmpty(etChang.getText().toString()))),
                Observable.create(e -> e.onNext(!TextUtils.isEmpty(etKuan.getText().toString()))),
                Observable.create(e -> e.onNext(!TextUtils.isEmpty(etGao.getText().toString()))),
                Observable.create(e -> e.onNext(!TextUtils.isEmpty(cityName))),
                (w, c, k, g, s) -> {
                    if (mOrderRequest.getIs_specified()) return true;
                    // The fields are checked in the order weight, length, width, height. Each
                    // filled one is copied into the order before the next is checked, and the
                    // first empty one checks "no" so its row is visible, then fails.
                    if (!(boolean) w) {
                        showToast("请输入货物重量");
                        cbAssignNo.setChecked(true);
                        return false;
                    } else {
                        mOrderRequest.setWeight(etWeight.getText().toString());
                    }
                    if (!(boolean) c) {
                        showToast("请输入货物长度");
                        cbAssignNo.setChecked(true);
                        return false;
                    } else {
                        mOrderRequest.setLength(etChang.getText().toString());
                    }
                    if (!(boolean) k) {
                        showToast("请输入货物宽度");
                        cbAssignNo.setChecked(true);
                        return false;
                    } else {
                        mOrderRequest.setWidth(etKuan.getText().toString());
                    }
                    if (!(boolean) g) {
                        showToast("请输入货物高度");
                        cbAssignNo.setChecked(true);
                        return false;
                    } else {
                        mOrderRequest.setHeight(etGao.getText().toString());
                    }
                    // A missing city fails even with all dimensions filled.
                    if (!(boolean) s) {
                        showToast("当前定位城市失败！");
                        return false;
                    }
                    return true;
                }).subscribe(booleanCallback::callback);
    }

    /**
     * 处理地址选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only results with RESULT_OK and a request code matching the row that was opened are
        // applied.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == selectAddressPoint) {
            if (result != null) {
                AddressItemEntity item = result.getParcelableExtra("data");
                // Row 0 is always the sender address and gets status "1" to mark it apart from the
                // receiver rows; its city is the order's city.
                if (selectAddressPoint == 0) {
                    item.setStatus("1");
                    cityName = item.getCity();
                }
                // The row is replaced in place and mItemEntities is rebuilt, so the order picks up
                // the new address and coordinates.
                mAddressAdapter.getData().set(selectAddressPoint, item);
                mItemEntities = new ArrayList<>();
                for (AddressItemEntity bean : mAddressAdapter.getData()) {
                    if (!TextUtils.isEmpty(bean.getAddress())) {
                        mItemEntities.add(bean);
                    }
                }
                mAddressAdapter.notifyDataSetChanged();
            }
        }
        Log.d("RESULT", "支付完成");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resets the form to the same two placeholder rows and empty fields as on first start,
        // with "no" checked and insurance on, then starts a fresh OrderRequest. onResume then
        // calls getData, and since the new request has no type_id, setData selects the first goods
        // type again.
        List<AddressItemEntity> testEntity = new ArrayList<>();
        testEntity.add(new AddressItemEntity("请选择发货地址", ""));
        testEntity.add(new AddressItemEntity("请选择收货地址", ""));
        mAddressAdapter.setNewData(testEntity);
        tvCategorySpanner.setText("请选择货物类型");
        etGoodsName.setText("");
        etWeight.setText("");
        etChang.setText("");
        etGao.setText("");
        etKuan.setText("");
        cbAssignNo.setChecked(true);
        cbSafeYes.setChecked(true);
        mOrderRequest = new OrderRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay runs only while the screen is visible; onPause and onStop stop it.
        if (banner != null) {
            banner.startAutoPlay();
        }
        // Home data is reloaded on every resume, which refreshes the banners, goods types,
        // insurance list and address limit.
        if (mPresenter != null) {
            mPresenter.getData();
        }
        // Push binding is requested only when an access token is stored; the reply is ignored.
        if (!StringUtils.isEmpty(App.getModel().getAccess_token())) {
            ConfigModel.getInstance().bindPush(new SimpleCallBack<Object>() {
                @Override
                public void onSuccess(Object response) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @OnClick({R.id.ll_vouchers, R.id.iv_profile_head, R.id.ll_order_list, R.id.ll_setting, R.id.ll_wallet, R.id
            .ll_service, R.id.tv_login_now})
    public void onViewClicked(View view) {
        // Drawer menu: each entry opens its screen, and customer service opens the web page whose
        // address comes from the app model.
        switch (view.getId()) {
            case R.id.ll_vouchers:
                gotoActivity(VouchersCenterActivity.class);
                break;
            case R.id.iv_profile_head://个人信息
                gotoActivity(MineActivity.class);
                break;
            case R.id.ll_order_list://星球订单
                gotoActivity(OrderRecordActivity.class);
                break;
            case R.id.ll_setting://设置
                gotoActivity(SettingActivity.class);
                break;
            case R.id.ll_wallet://钱包
                gotoActivity(WalletActivity.class);
                break;
            case R.id.ll_service://客服
                ARouter.getInstance()
                        .build("/goodsLaLa/webViewActivity")
                        .withString("url", App.getModel().getCustomer_center())
                        .navigation();
                break;
            case R.id.tv_login_now:
                // The login screen opens only when the stored access token is empty; for a
                // signed-in user the tap does nothing.
                if (App.getModel().getAccess_token().equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public MainContract.MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public MainContract.MainView createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_main;
    }


    @Override
    public void setData(MainEntity entity) {
        // receive_num_max becomes the address row limit; it is parsed as a decimal integer.
        appointSize = Integer.parseInt(entity.getReceive_num_max());
        banner.setBannerData(entity.getSwiper_list());
        mGoodsList = entity.getType_list();
        List<String> list = new ArrayList<>();
        for (MainEntity.TypeListBean bean : mGoodsList) {
            list.add(bean.getTitle());
        }
        // Titles keep the server order, so a popup position and a list index point to the same
        // type.
        mGoodsCategory = list.toArray(new String[0]);
        mSoftAdapter.setNewData(entity.getSafe_list());
        // The first goods type is chosen by default, so the type check in useNow passes unless the
        // list comes back empty; a type the user already chose stays.
        if (mGoodsList.size() > 0 && TextUtils.isEmpty(mOrderRequest.getType_id())) {
            MainEntity.TypeListBean bean = mGoodsList.get(0);
            tvCategorySpanner.setText(bean.getTitle());
            mOrderRequest.setType_id(bean.getId());
        }
    }

    @Override
    public void getOrderResult(OrderResult orderResult) {
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("data", orderResult);
        startActivity(intent);
    }

    @Override
    public void setUnreadQuantity(int quantity) {
        // The badge hides for zero or a negative count and otherwise shows the number.
        if (quantity <= 0) {
            tvUnread.setVisibility(View.GONE);
        } else {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(String.valueOf(quantity));
        }
    }

    @Override
    public void setUserInfo(MineEntity entity) {
        ImageLoaderHelper.getInstance().load(getContext(), entity.getAvatar(), ivProfileHead);
        tvLoginNow.setText(entity.getNick_name());
        tvContent1.setText(entity.getMobile());
    }

    @OnClick({R.id.iv_notice, R.id.tv_specification, R.id.tv_category_spanner, R.id.tv_safe_introduce, R.id
            .rl_reserve, R.id.tv_use_now})
    @SuppressLint("SimpleDateFormat")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notice://通知消息
                Intent intent = new Intent(this, NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_specification://规格参数

                break;
            case R.id.tv_category_spanner://货物类型
                setGoodsCategory();
                break;
            case R.id.tv_safe_introduce://保险说明
                ARouter.getInstance()
                        .build("/goodsLaLa/webViewActivity")
                        .withString("url", App.getModel().getSafe_note())
                        .navigation();
                break;
            case R.id.rl_reserve://选择预约时间
                // Picking a time fills use_time at minute precision in the pattern shown, sets
                // use_type 2 and submits at once through useNow. The "use now" button below sets
                // use_type 1 instead.
                TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    mOrderRequest.setUse_time(df.format(date));
                    mOrderRequest.setUse_type(2);
                    useNow();
                });
                // In the picker's column order (year, month, day, hour, minute, second), only day,
                // hour and minute are shown.
                TimePickerView pickerView = builder.setType(new boolean[]{false, false, true, true, true, false})
                        .build();
                pickerView.show();
                break;
            case R.id.tv_use_now:
                mOrderRequest.setUse_type(1);
                useNow();
                break;
        }
    }
}
