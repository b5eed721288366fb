/*
 * Lets a logged-in user submit a licence plate for review together with a scanned vehicle licence.
 * The plate is typed on custom keyboards into one of two grid inputs, and a checkbox picks which
 * grid is shown (isNewNum). Scanning runs in this order: OCR token, hint dialog, camera,
 * compressed image upload (which sets imagePath), then vehicle-licence recognition, whose JSON
 * fills the editable licence fields. upload() then reads those fields and the visible plate,
 * checks the plate format and that a photo was uploaded, and posts both with the stored user id
 * and session token.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.veltatix.module.toast.ToastTool;
import com.google.gson.Gson;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.UploadPlate;
import com.lordeza.wdparkingBJ.dto.Response.ResourceDTO;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.dto.Response.Vehicle;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.BitmapUtil;
import com.lordeza.wdparkingBJ.utils.FileUtil;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.ExampleDialog;
import com.lordeza.wdparkingBJ.widget.XKeyboardView;
import com.lordeza.wdparkingBJ.widget.commonInput.GridPasswordView;

public class AddPlateNumActivity extends BaseActivity {

    @BindView(R.id.tv_plate_no)
    EditText tvPlateNo;
    @BindView(R.id.tv_type)
    EditText tvType;
    @BindView(R.id.tv_owner)
    EditText tvOwner;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_use)
    EditText tvUse;
    @BindView(R.id.tv_model)
    EditText tvModel;
    @BindView(R.id.tv_vin)
    EditText tvVin;
    @BindView(R.id.tv_engine_no)
    EditText tvEngineNo;
    @BindView(R.id.tv_reg_date)
    EditText tvRegDate;
    @BindView(R.id.tv_issue_date)
    EditText tvIssueDate;
    @BindView(R.id.ly_drive)
    LinearLayout lyDrive;
    @BindView(R.id.ly_drive_no)
    LinearLayout lyDriveNo;
    @BindView(R.id.img_scan)
    ImageButton imgScan;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ly_keyboard)
    LinearLayout lyKeyboard;
    @BindView(R.id.ck_type)
    CheckBox ckType;
    @BindView(R.id.gpvPlateNumber1)
    GridPasswordView gpvPlateNumber1;
    @BindView(R.id.gpvPlateNumber2)
    GridPasswordView gpvPlateNumber2;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.view_keyboard2)
    XKeyboardView viewKeyboard2;

    /**
     * True when the checkbox shows the second grid; upload() then reads the plate from
     * gpvPlateNumber2, otherwise from gpvPlateNumber1.
     */
    private boolean isNewNum;
    /**
     * Request code for the camera capture started in showDailog and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;

    private AlertDialog.Builder alertDialog;
    /**
     * Set only by the OCR token callback; until then the scan button shows a wait toast instead of
     * the dialog.
     */
    private boolean hasGotToken = false;
    /**
     * URL of the uploaded licence photo. It stays empty until uploadImage succeeds, and upload()
     * refuses to submit while it is empty.
     */
    private String imagePath = "";
    /**
     * Read from shared preferences in setLayoutId; supplies the user id and session token for the
     * submit request.
     */
    UserInfo user;
    /**
     * Rebuilt from the text fields on each upload() call, so it always reflects the form as
     * currently shown.
     */
    private UploadPlate.DiverLicense diverLicense;


    @Override
    protected int setLayoutId() {

        // Loads the user and starts the OCR token request before any button can be pressed; the
        // token arrives asynchronously and flips hasGotToken.
        user = ShardPreUserInfo.readShareUserInfo(this);
        initAccessToken();
        return R.layout.activity_add_car_num;
    }

    @Override
    protected void init() {
        // Each init method hides the other grid's keyboard view, so after both calls neither
        // keyboard is visible until a grid cell asks for input.
        initKeyboard1();
        initKeyboard2();

        alertDialog = new AlertDialog.Builder(this);

        // setCompoundDrawables draws the drawable at its bounds, so the bounds must be set first
        // or the icon is not drawn at the intended size.
        Drawable drawable = getResources().getDrawable(R.drawable.bg_platenum_type_selector);
        //这60 60是对应那个方向的边的宽 和高
        drawable.setBounds(0, 0, 60, 60);
        ckType.setCompoundDrawables(drawable, null, null, null);

        ckType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Hides both keyboards on each toggle so the keyboard of the grid being hidden
                // cannot keep typing into it.
                viewKeyboard.setVisibility(View.GONE);
                viewKeyboard2.setVisibility(View.GONE);

                // Checked shows the second grid; the flag follows the visible grid so upload()
                // reads the plate the user actually sees.
                if (b) {
                    gpvPlateNumber1.setVisibility(View.GONE);
                    gpvPlateNumber2.setVisibility(View.VISIBLE);
                    isNewNum = true;
                } else {
                    gpvPlateNumber1.setVisibility(View.VISIBLE);
                    gpvPlateNumber2.setVisibility(View.GONE);
                    isNewNum = false;
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes input by hiding both keyboard views and their container; text already
                // typed stays in the grids.
                viewKeyboard.setVisibility(View.GONE);
                viewKeyboard2.setVisibility(View.GONE);
                lyKeyboard.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.btn_upload, R.id.img_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Validation and sending both happen in upload(); nothing is sent if a check fails.
            case R.id.btn_upload:
                upload();

                break;
            case R.id.img_scan:
                // Scanning needs the OCR token; without it only a toast is shown and the dialog is
                // skipped.
                if (checkTokenStatus()) {
                    showDailog();
                }
                break;
        }
    }

    private void initKeyboard1() {
        viewKeyboard2.setVisibility(View.GONE);
        // Keys on this keyboard append to or delete from the first grid only.
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                gpvPlateNumber1.appendPassword(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                gpvPlateNumber1.deletePassword();
            }
        });
        gpvPlateNumber1.togglePasswordVisibility();
        gpvPlateNumber1.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            // Picks the layout for the cell about to be filled: index 0 gets the province layout,
            // 1 through 6 the numbers-and-letters layout, and any later index hides the keyboard
            // and returns false. For example, index 3 loads num_or_letters and returns true, while
            // index 7 hides the views and returns false.
            @Override
            public boolean beforeInput(int index) {
                boolean ret = false;
                if (index == 0) {
                    viewKeyboard.setKeyboard(new Keyboard(AddPlateNumActivity.this, R.xml.province));
                    lyKeyboard.setVisibility(View.VISIBLE);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    ret = true;
                } else if (index >= 1 && index < 7) {
                    viewKeyboard.setKeyboard(new Keyboard(AddPlateNumActivity.this, R.xml.num_or_letters));
                    lyKeyboard.setVisibility(View.VISIBLE);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    ret = true;
                } else{
                    viewKeyboard.setVisibility(View.GONE);
                    lyKeyboard.setVisibility(View.GONE);
                    ret = false;
                }

                return ret;
            }

            @Override
            public void onTextChanged(String psw) {
                // Only logs; the plate is read from the grid at upload time, not kept here.
                Log.e("MainActivity", "onTextChanged：" + psw);
            }

            @Override
            public void onInputFinish(String psw) {
                Log.e("MainActivity", "onInputFinish：" + psw);

                // Hides just the container once the grid reports it is full; the keyboard view
                // inside it stays VISIBLE, so showing the container again brings it back.
                lyKeyboard.setVisibility(View.GONE);
            }
        });
    }

    private void initKeyboard2() {
        viewKeyboard.setVisibility(View.GONE);
        // Keys on this keyboard append to or delete from the second grid only.
        viewKeyboard2.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                gpvPlateNumber2.appendPassword(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                gpvPlateNumber2.deletePassword();
            }
        });
        gpvPlateNumber2.togglePasswordVisibility();
        gpvPlateNumber2.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            // Same rules as the first grid, but indices 1 through 7 get the numbers-and-letters
            // layout, one more than the first grid, so index 8 is the first to hide the keyboard.
            @Override
            public boolean beforeInput(int index) {
                boolean ret = false;
                if (index == 0) {
                    viewKeyboard2.setKeyboard(new Keyboard(AddPlateNumActivity.this, R.xml.province));
                    viewKeyboard2.setVisibility(View.VISIBLE);
                    lyKeyboard.setVisibility(View.VISIBLE);
                    ret = true;
                } else if (index >= 1 && index < 8) {
                    viewKeyboard2.setKeyboard(new Keyboard(AddPlateNumActivity.this, R.xml.num_or_letters));
                    viewKeyboard2.setVisibility(View.VISIBLE);
                    lyKeyboard.setVisibility(View.VISIBLE);
                    ret = true;
                } else {
                    viewKeyboard2.setVisibility(View.GONE);
                    lyKeyboard.setVisibility(View.GONE);
                    ret = false;
                }

                return ret;
            }

            @Override
            public void onTextChanged(String psw) {
                Log.e("MainActivity", "onTextChanged：" + psw);
            }

            @Override
            public void onInputFinish(String psw) {
                Log.e("MainActivity", "onInputFinish：" + psw);
                lyKeyboard.setVisibility(View.GONE);
            }
        });
    }


    private void showDailog() {
        // Shows a hint dialog first. Confirming it opens the camera, which writes the photo to the
        // FileUtil.getSaveFile path, the same path that onActivityResult reads back.
        ExampleDialog dialog = new ExampleDialog(this);
        dialog.setOnDialogClickListener(new ExampleDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(String editInput) {
                Intent intent = new Intent(AddPlateNumActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_GENERAL);
                // The result comes back to onActivityResult under REQUEST_CODE_VEHICLE_LICENSE.
                startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
            }

            @Override
            public void onImgCancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * Uploads the file at path under the name plaNumPhoto. On success it stores the returned URL
     * in imagePath and runs recognition on orgFilePaht. Only onSuccess is overridden, so any
     * failure handling comes from RequestListener itself, and recognition never runs without a
     * successful upload.
     */
    private void uploadImage(String orgFilePaht, String path) {
        getHttp().upload(path, "plaNumPhoto", new RequestListener<ResourceDTO>() {
            @Override
            public void onSuccess(Result<ResourceDTO> data) {

                imagePath = data.getResult().getUrl();
                initLicense(orgFilePaht);
            }
        });
    }


    private void upload() {

        // The plate comes from whichever grid is visible, as tracked by isNewNum.
        String plateNum ;

        if(isNewNum){
            plateNum = gpvPlateNumber2.getPassWord();
        }else{
            plateNum = gpvPlateNumber1.getPassWord();
        }





        // Licence fields are taken as currently shown, whether filled by OCR or edited by hand;
        // empty fields are sent as empty strings.
        diverLicense = new UploadPlate.DiverLicense();
        diverLicense.setPlate_number(tvPlateNo.getText().toString());
        diverLicense.setVehicle_type(tvType.getText().toString());
        diverLicense.setThe_owner(tvOwner.getText().toString());
        diverLicense.setAddress(tvAddress.getText().toString());
        diverLicense.setUse_nature(tvUse.getText().toString());
        diverLicense.setBrand_model(tvModel.getText().toString());
        diverLicense.setVehicle_ident_code(tvVin.getText().toString());
        diverLicense.setEngine_number(tvEngineNo.getText().toString());
        diverLicense.setRegistrationDate(tvRegDate.getText().toString());
        diverLicense.setCertification_date(tvIssueDate.getText().toString());


        // Each failing check shows a long toast and returns before any request is made, starting
        // with the plate format of the visible grid.
        if (!StringUtil.isCarNumber(plateNum)) {
            ToastTool.showNormalLong(this, "请填写正确的车牌号");
            return;
        }


        if (diverLicense == null) {
            ToastTool.showNormalLong(this, "请扫描行驶证");
            return;
        }


        // imagePath is set only by a successful photo upload, so a plate cannot be submitted
        // without first scanning and uploading a licence photo.
        if (StringUtil.isEmpty(imagePath)) {
            ToastTool.showNormalLong(this, "请上传行驶证照片");

            return;
        }


        // Builds the request from the stored user's id (made into a string by concatenation) and
        // session token, the photo URL, the plate and the licence fields.
        final UploadPlate uploadPlate = new UploadPlate();
        uploadPlate.setUser_id("" + user.getUserId());
        uploadPlate.setSession_token(user.getSessionToken());
        uploadPlate.setImage_path(imagePath);
        uploadPlate.setPlate_num(plateNum);
        uploadPlate.setDriving_license(diverLicense);

        getHttp().uploadPlateNum(uploadPlate, new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                // After the server accepts the request, this confirms that it is under review and
                // calls CActivityManager's finishActivity().
                ToastTool.showNormalLong(AddPlateNumActivity.this, "车牌已提交审核");
                CActivityManager.getInstance().finishActivity();

            }
        });

    }

    private boolean checkTokenStatus() {
        // Returns hasGotToken unchanged; the toast is only a side effect when it is false.
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "正在获取授权，请稍后再试",
                    Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    private void initAccessToken() {
        // Requests an OCR access token with the application context. On success it flips
        // hasGotToken; on error it logs the error and shows an alert with its message.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("获取授权失败，请稍后重试", error.getMessage());
            }
        }, getApplicationContext());
    }


    private void alertText(final String title, final String message) {
        // Posts to the UI thread because alertText is called from the OCR error callback, which
        // need not run on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses the one builder, so each call overwrites the title and message, and
                // show() creates a fresh dialog every time.
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });

    }

    private void initLicense(String filePath) {
        // Sends the original, uncompressed image file to RecognizeService for vehicle-licence
        // recognition.
        RecognizeService.recVehicleLicense(filePath,
                new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        // An empty result shows a retry toast and leaves the form as it was.
                        if (StringUtil.isEmpty(result)) {
                            ToastTool.showNormalLong(AddPlateNumActivity.this, "没有识别到行驶证，请重试");

                        } else {
                            if (result != null) {
                                // Swaps the no-licence layout for the licence form before filling
                                // it.
                                lyDriveNo.setVisibility(View.GONE);
                                lyDrive.setVisibility(View.VISIBLE);

                                // Gson maps the response JSON into Vehicle. Each field below is
                                // copied only when present and non-empty, so a field the OCR
                                // missed keeps whatever the user already typed.
                                Vehicle vehicle = new Gson().fromJson(result, Vehicle.class);

                                if (vehicle.getWords_result().get号牌号码() != null && !StringUtil.isEmpty(vehicle.getWords_result().get号牌号码().getWords())) {
                                    tvPlateNo.setText(vehicle.getWords_result().get号牌号码().getWords());
                                }
                                if (vehicle.getWords_result().get车辆类型() != null && !StringUtil.isEmpty(vehicle.getWords_result().get车辆类型().getWords())) {
                                    tvType.setText(vehicle.getWords_result().get车辆类型().getWords());
                                }
                                if (vehicle.getWords_result().get所有人() != null && !StringUtil.isEmpty(vehicle.getWords_result().get所有人().getWords())) {
                                    tvOwner.setText(vehicle.getWords_result().get所有人().getWords());
                                }
                                if (vehicle.getWords_result().get住址() != null && !StringUtil.isEmpty(vehicle.getWords_result().get住址().getWords())) {
                                    tvAddress.setText(vehicle.getWords_result().get住址().getWords());
                                }
                                if (vehicle.getWords_result().get使用性质() != null && !StringUtil.isEmpty(vehicle.getWords_result().get使用性质().getWords())) {
                                    tvUse.setText(vehicle.getWords_result().get使用性质().getWords());
                                }
                                if (vehicle.getWords_result().get品牌型号() != null && !StringUtil.isEmpty(vehicle.getWords_result().get品牌型号().getWords())) {
                                    tvModel.setText(vehicle.getWords_result().get品牌型号().getWords());
                                }
                                if (vehicle.getWords_result().get车辆识别代号() != null && !StringUtil.isEmpty(vehicle.getWords_result().get车辆识别代号().getWords())) {
                                    tvVin.setText(vehicle.getWords_result().get车辆识别代号().getWords());
                                }
                                if (vehicle.getWords_result().get发动机号码() != null && !StringUtil.isEmpty(vehicle.getWords_result().get发动机号码().getWords())) {
                                    tvEngineNo.setText(vehicle.getWords_result().get发动机号码().getWords());
                                }
                                if (vehicle.getWords_result().get注册日期() != null && !StringUtil.isEmpty(vehicle.getWords_result().get注册日期().getWords())) {
                                    tvRegDate.setText(vehicle.getWords_result().get注册日期().getWords());
                                }
                                if (vehicle.getWords_result().get发证日期() != null && !StringUtil.isEmpty(vehicle.getWords_result().get发证日期().getWords())) {
                                    tvIssueDate.setText(vehicle.getWords_result().get发证日期().getWords());
                                }
                            }

                        }


                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed capture for this request continues; a cancelled capture returns a
        // different result code and is ignored.
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {
            // Reads back the same file path that showDailog passed to the camera.
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();

            com.lordeza.wdparkingBJ.utils.Log.logd("addplate", filePath);

            // The path returned by BitmapUtil.compressImageUpload is the one uploaded, while the
            // original path is carried along for recognition once the upload succeeds.
            uploadImage(filePath, BitmapUtil.compressImageUpload(filePath));


        }
    }

    private void infoPopText(final String result) {
        // Shows the text in the shared alert dialog with an empty title.
        alertText("", result);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance().release();
    }
}
