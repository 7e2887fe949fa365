/*
 * Shows the user's profile, seeded from the PersonalInfo it was given, and lets the nickname be
 * typed. City and birthday are chosen through picker dialogs that report back to this class
 * through its two callback methods. Save sends the trimmed nickname with the city and birthday
 * texts as currently shown. On code 1 the returned PersonalInfo goes to AccountController and the
 * dialog closes. Loading is shown during the save, and a pending request is cancelled when the
 * dialog leaves the window.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.callback.function.SelectAddressCallBack;
import com.hx.layout.callback.function.SelectDataCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.request.UserCenterRequest;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.ToastUtil;

/**
 * Edits the nickname (userIName), and the city and birthday through their pickers, and saves them through
 * updateUserMainUrl; the saved info goes back to the account centre.
 */
public class UserInfoDialog extends BaseCenterDialog implements View.OnClickListener, SelectAddressCallBack,
        SelectDataCallBack {

    private View contentView;
    private ImageView imgBack;
    private EditText nicknameInput;
    private TextView cityText;
    private TextView birthdayText;
    /** The city picker's wheel indices "p-c-d" of the last pick, where it opens again. */
    private String cityIndices;
    private Button saveButton;
    private PersonalInfo personalInfo;
    private UserCenterRequest request;

    /**
     * personalInfo is only stored here and read in onCreate, so it must be non-null by then.
     */
    public UserInfoDialog(Context context, PersonalInfo personalInfo) {
        super(context);
        this.personalInfo = personalInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_user_info");
        setContentView(contentView);
        imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_back");
        ((TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title")).setText("个人资料");
        ((TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_info_username"))
                .setText(personalInfo.getUsername());
        nicknameInput = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_info_iname");
        // The fields start with the stored values, so any field the user leaves alone is saved
        // unchanged.
        nicknameInput.setText(personalInfo.getUserIName());
        cityText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_info_city");
        cityText.setText(personalInfo.getCity());
        birthdayText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_info_birthday");
        birthdayText.setText(personalInfo.getBirthday());
        saveButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_info_save");
        imgBack.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cityText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == imgBack.getId()) {
            AccountController.getInstance().dismissUserInfoDialog();
        } else if (view.getId() == cityText.getId()) {
            // cityIndices is null until the first pick, so the picker first opens without earlier
            // positions.
            AccountController.getInstance().showSelectAddressDialog(mContext, cityIndices, this);
        } else if (view.getId() == birthdayText.getId()) {
            // The shown birthday text is passed so the time picker can start from it.
            AccountController.getInstance().showSelectTimeDialog(mContext, birthdayText.getText().toString(), this);
        } else if (view.getId() == saveButton.getId()) {
            String nickname = nicknameInput.getText().toString().trim();
            // The nickname is trimmed first, so input of only spaces becomes "" and is rejected
            // with a toast.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.show("请输入昵称", mContext);
                return;
            }
            AccountController.getInstance().showLoadingDialog(mContext, "正在保存...");
            request = new UserCenterRequest(mContext);
            // City and birthday are sent as the displayed texts, which are either the seeded
            // values or the last picker answers.
            request.updateUser(UserSession.getUserInfo(), nickname, cityText.getText().toString(),
                    birthdayText.getText().toString(), new ActionCallBack() {
                @Override
                public void onActionResult(int code, Object data) {
                    // Loading is hidden on every result. On failure the dialog stays open with the
                    // user's edits in place.
                    AccountController.getInstance().dismissLoadingDialog();
                    if (code == 1) {
                        ToastUtil.show("保存成功", mContext);
                        // Only on code 1 is data cast to PersonalInfo and handed on before the
                        // dialog closes.
                        AccountController.getInstance().updatePersonalInfo((PersonalInfo) data);
                        AccountController.getInstance().dismissUserInfoDialog();
                    }
                }
            });
        }
    }

    /** The city picker's answer: the names "省-市-县" and the wheels' indices "p-c-d". */
    @Override
    public void onSelectAddressResult(String names, String indices) {
        cityText.setText(names);
        // The indices are kept only to reopen the picker at the same wheels. The names are what
        // gets saved.
        cityIndices = indices;
    }

    /** The birthday picker's answer, yyyy-MM-dd. */
    @Override
    public void onSelectDataResult(String date) {
        birthdayText.setText(date);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (request != null) {
            // request stays null if save was never pressed.
            request.cancel();
        }
    }
}
