/*
 * Runs the bank card entry screen for one roster member, either for a new card or to edit an
 * existing one. A photo taken with the camera or picked from the gallery is compressed if needed,
 * shown, and posted for recognition, and the result fills the form. The user picks the bank and
 * card type from bottom sheets, and submit posts the whole form keyed by rosterId. initViews reads
 * the intent extras, loads the bank dictionary and, in update mode, prefills from the stored card.
 * Temporary image files are gathered while the screen is open and deleted in onDestroy.
 */
package com.fenriro.zgw_v4.module.labor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.entity.BankResult;
import com.fenriro.zgw_v4.module.labor.entity.LabBankCard;
import com.fenriro.zgw_v4.module.main.entity.DictData;
import com.fenriro.zgw_v4.utils.BitmapUtils;
import com.fenriro.zgw_v4.utils.CameraUtils;
import com.fenriro.zgw_v4.utils.Const;
import com.fenriro.zgw_v4.utils.FileSelector;
import com.fenriro.zgw_v4.utils.XToastUtils;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaborBankInputActivity extends BaseActivity {

    @BindView(R.id.labor_bank_input_photo)
    XUIAlphaImageView photo;
    @BindView(R.id.labor_bank_input_bank_card_number)
    EditText bankCardNumber;
    @BindView(R.id.labor_bank_input_holder_name)
    EditText holderName;
    @BindView(R.id.labor_bank_input_bank_name)
    XUIAlphaTextView bankName;
    @BindView(R.id.labor_bank_input_valid_date)
    EditText validDate;
    @BindView(R.id.labor_bank_input_back_card_type)
    XUIAlphaTextView bankCardType;

    /**
     * Bank dictionary from the server, null until requestBankList succeeds; entry i matches label
     * i of bankCodeStringList because one loop fills both.
     */
    private List<DictData> bankCodeList;

    //银行名称列表
    private List<String> bankCodeStringList = new ArrayList<>();

    /**
     * Roster id from the intent; submit stops with an error toast while it is empty.
     */
    private String rosterId;
    //是否为修改已有的银行卡信息
    private boolean isUpdate = false;
    //银行卡照片地址
    private String bankCardPhotoPath;

    //银行名称
    private DictData selectBankCode;

    //银行卡类型
    private Integer selectBankType;

    /**
     * Intent extra "type", passed unchanged into the upload payload.
     */
    private String type;

    //需要删除的临时文件列表
    private List<String> needRemoveList = new ArrayList<>();

    /**
     * Request code for a camera capture, matched in onActivityResult.
     */
    private static final int REQUEST_LOAD_IMAGE_1001 = 1001;
    /**
     * Request code for a gallery pick, matched in onActivityResult.
     */
    private static final int REQUEST_LOAD_IMAGE_1003 = 1003;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_input;
    }

    @Override
    protected void initViews() {
        // A missing isUpdate extra defaults to false, so the screen then works in add mode.
        rosterId = getIntent().getStringExtra("rosterId");
        type = getIntent().getStringExtra("type");
        isUpdate = getIntent().getBooleanExtra("isUpdate",false);
        // The right action button skips card entry and goes on to IdCardIdentityActivity; update
        // mode hides this menu below.
        actionBar.setOnRightButtonClickListener(view -> {
            openActivity(IdCardIdentityActivity.class);
            finish();
        });
        // The request is asynchronous, so the bank name sheet stays empty until the response has
        // been added to bankCodeStringList.
        requestBankList();
        if (isUpdate) {
            actionBar.setMenuLayoutVisible(false);
            // Update mode loads the saved card for this roster id to prefill the form.
            requestBankCardInfo();
        }
    }

    @OnClick({R.id.labor_bank_input_photo,R.id.labor_bank_input_bank_name,R.id.labor_bank_input_back_card_type,
            R.id.labor_bank_input_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.labor_bank_input_photo://选择银行卡照片
                startOpenCamera(REQUEST_LOAD_IMAGE_1001,REQUEST_LOAD_IMAGE_1003);
                break;
            case R.id.labor_bank_input_bank_name://银行名称
                DialogUtil.bottomListSheet(this, "请选择", bankCodeStringList,
                        (dialog, itemView, position, itemString) -> {
                            // The sheet position indexes bankCodeList directly, which relies on
                            // both lists sharing one order.
                            selectBankCode = bankCodeList.get(position);
                            bankName.setText(itemString);
                            dialog.dismiss();
                        });
                break;
            case R.id.labor_bank_input_back_card_type://银行卡类型
                DialogUtil.bottomListSheet(this, "请选择", Arrays.asList("其他", "借记卡", "贷记卡", "准贷记卡",
                        "预付费卡"), (dialog, itemView, position, itemString) -> {
                    // Stores the list position as the type code, e.g. picking "借记卡" stores 1 and
                    // "其他" stores 0.
                    selectBankType = position;
                    bankCardType.setText(itemString);
                    dialog.dismiss();
                });
                break;
            case R.id.labor_bank_input_complete://提交
                // Checks run in this order and the first failure toasts and returns; bank name,
                // valid date and photo are not required.
                if(TextUtils.isEmpty(rosterId)){
                    toastError("人员信息获取失败，请在花名册详情中进行补录");
                    return;
                }
                if (TextUtils.isEmpty(bankCardNumber.getText().toString())) {
                    toastError("请输入银行卡号");
                    return;
                }

                if (TextUtils.isEmpty(holderName.getText().toString())) {
                    toastError("请输入持卡人姓名");
                    return;
                }

                // The Integer stays null until a type is chosen or recognised, and 0 counts as a
                // valid choice.
                if (ObjectUtils.isEmpty(selectBankType)) {
                    toastError("请选择银行卡类型");
                    return;
                }
                uploadBankData();
                break;
            default:
                break;
        }
    }

    /**
     * Two request codes let onActivityResult tell a camera capture from a gallery pick.
     */
    public void startOpenCamera(int cameraRequestCode,int galleryRequestCode) {
        DialogUtil.bottomListSheet(this, "请选择", Arrays.asList("拍照",
                "从相册选择"), (dialog, item, position) -> {
            // Position 0 is "拍照" (camera) and position 1 is "从相册选择" (gallery).
            if (position == 0) {
                CameraUtils.startOpenCamera(this, cameraRequestCode);
            } else if (position == 1) {
                FileSelector.imageSelectorOne(this, galleryRequestCode);
            }
            dialog.dismiss();
        });
    }

    /**
     * 识别银行卡信息
     */
    private void identifyBank() {
        showLoading();
        // Decodes the file at bankCardPhotoPath into a bitmap, and BitmapUtils turns it into the
        // string sent as the form field bankCardPhoto.
        String photoBase64 = BitmapUtils.convertIconToString(BitmapFactory.decodeFile(bankCardPhotoPath));
        Map<String, String> map = new HashMap<>();
        map.put("bankCardPhoto", photoBase64);
        OKhttpManager.postForm("https://labor-api.example:10000/labor/bankcard/bankcardIdentify", map, new
                OKhttpManager.OkHttpCallback() {
                    @Override
                    public void onResponse(String json) {
                        hideLoading();
                        // The status code is not checked here; showBankInfo returns at once when
                        // the data is null.
                        ResultCode<BankResult> resultCode = JSON.parseObject(json,
                                new TypeReference<ResultCode<BankResult>>() {
                                });
                        //进行数据展示
                        showBankInfo(resultCode.getData());

                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        toastError(msg);
                    }
                });
    }

    /**
     * 请求银行代码列表
     */
    public void requestBankList() {
        OKhttpManager.get("https://labor-api.example:10000/system/dict/data/type/lab_bank_code", null, new
                OKhttpManager.OkHttpCallback() {
                    @Override
                    public void onResponse(String json) {
                        ResultCode<List<DictData>> resultCode = JSON.parseObject(json,
                                new TypeReference<ResultCode<List<DictData>>>() {
                                });
                        // On success every label is added in dictionary order, so a sheet position
                        // maps back to the same DictData.
                        if (resultCode.isOk_200()) {
                            bankCodeList = resultCode.getData();
                            for (DictData data : bankCodeList) {
                                bankCodeStringList.add(data.getDictLabel());
                            }
                        } else {
                            toastError(resultCode.getMsg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A transport failure only shows a warning, and the bank list then stays
                        // empty.
                        XToastUtils.warning(msg);
                    }
                });
    }

    /**
     * 获得银行卡信息
     */
    private void requestBankCardInfo() {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("rosterId",rosterId);
        OKhttpManager.get("https://labor-api.example:10000/labor/bankcard/getInfoByRosterId", map, new
                OKhttpManager.OkHttpCallback() {
                    @Override
                    public void onResponse(String json) {
                        hideLoading();
                        ResultCode<LabBankCard> resultCode = JSON.parseObject(json,
                                new TypeReference<ResultCode<LabBankCard>>() {
                                });
                        // showBankInfoByLabBankCard ignores null data.
                        showBankInfoByLabBankCard(resultCode.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        toastError(msg);
                    }
                });
    }

    /**
     * 上传银行卡信息
     */
    private void uploadBankData() {
        showLoading();
        // Map values are Objects because bankCardType is sent as an Integer and not as text.
        Map<String, Object> map = new HashMap<>();
        map.put("rosterId", rosterId);
        map.put("type",type);
        // The photo goes in only when one was chosen on this screen; in update mode the stored
        // photo is shown but not sent again.
        if(!StringUtils.isEmpty(bankCardPhotoPath)){
            map.put("bankCardPhoto", BitmapUtils.convertIconToString(BitmapFactory.decodeFile(bankCardPhotoPath)));
        }
        map.put("bankCardNumber", bankCardNumber.getText().toString());
        map.put("holderName", holderName.getText().toString());
        // Bank name and code go in only when picked from the sheet; prefilling in update mode sets
        // the label but not selectBankCode.
        if (selectBankCode != null) {
            map.put("bankName", selectBankCode.getDictLabel());
            map.put("bankCode", selectBankCode.getDictValue());
        }
        map.put("validDate", validDate.getText().toString());
        map.put("bankCardType", selectBankType);

        OKhttpManager.post("https://labor-api.example:10000/labor/bankcard/addOrEdit", map, new
                OKhttpManager.OkHttpCallback() {
                    @Override
                    public void onResponse(String json) {
                        hideLoading();
                        ResultCode<String> resultCode = JSON.parseObject(json,
                                new TypeReference<ResultCode<String>>() {
                                });
                        // Success ends the screen: update mode returns RESULT_OK to the caller,
                        // and add mode moves on to IdCardIdentityActivity.
                        if (resultCode.isOk_200()) {
                            toastSuccess("上传成功");
                            if(isUpdate){
                                setResult(RESULT_OK);
                                finish();
                            }else{
                                openActivity(IdCardIdentityActivity.class);
                                finish();
                            }
                        } else {
                            toastError(resultCode.getMsg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        toastError(msg);
                    }
                });
    }

    public void showBankInfo(BankResult result) {
        // Called with recognition data; the bank name is not part of it and stays as it was.
        if (result == null) return;
        bankCardNumber.setText(result.getBank_card_number());
        holderName.setText(result.getHolder_name());
        validDate.setText(result.getValid_date());
        // The returned type indexes Const.BANK_CARD_TYPE for the label, and storing it in
        // selectBankType lets submit pass its type check without opening the sheet.
        bankCardType.setText(Const.BANK_CARD_TYPE[result.getBank_card_type()]);
        selectBankType = result.getBank_card_type();
    }

    public void showBankInfoByLabBankCard(LabBankCard result) {
        if (result == null) return;
        bankCardNumber.setText(result.getBankCardNumber());
        holderName.setText(result.getHolderName());
        bankName.setText(result.getBankName());
        validDate.setText(result.getValidDate());
        bankCardType.setText(Const.BANK_CARD_TYPE[result.getBankCardType()]);
        selectBankType = result.getBankCardType();
        // Glide loads the stored photo reference into the view; bankCardPhotoPath is left
        // unchanged.
        Glide.with(this).load(result.getBankCardPhoto()).into(photo);
    }

    /**
     * activity返回回来的数据
     *
     * @param requestCode 请求码
     * @param resultCode  result返回码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOAD_IMAGE_1001) {//拍照返回
                showLoading();
                // Compression runs on a worker thread, and only the Glide load is posted back to
                // the UI thread.
                new Thread(() -> {
                    // The camera path is read from the static CameraUtils.filePath set by the
                    // capture call.
                    String filePath = CameraUtils.filePath;
                    // Both the raw capture and its compressed copy are queued for deletion when
                    // the screen is destroyed.
                    needRemoveList.add(filePath);
                    bankCardPhotoPath = BitmapUtils.compressImage(filePath,this);
                    runOnUiThread(() -> {
                        Glide.with(this).load(bankCardPhotoPath).into(photo);
                    });
                    needRemoveList.add(bankCardPhotoPath);
                    identifyBank();
                }).start();
            } else if (requestCode == REQUEST_LOAD_IMAGE_1003) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (ObjectUtils.isNotEmpty(localMedias) && localMedias.size() > 0) {
                    // Takes the compressed path of the first selected item.
                    bankCardPhotoPath = localMedias.get(0).getCompressPath();
                    Glide.with(this).load(bankCardPhotoPath).into(photo);
                }
                identifyBank();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes every temporary image queued by the camera flow; gallery picks are never added
        // to this list.
        if (needRemoveList.size() > 0) {
            for (String filePath : needRemoveList) {
                ZGFileUtils.removeFile(filePath);
            }
        }
    }
}
