/*
 * Connects LoginActivity's fields and click handling to its layout. The constructor finds each
 * required view under source and casts it into the matching target field. For the seven clickable
 * ids it installs a debouncing listener that forwards to target.onClick. It keeps its own
 * reference to each clickable view so unbind can detach the listeners after clearing the
 * activity's fields. unbind can run only once.
 */
package com.fenriro.zgw_v4.module.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.fenriro.zgw_v4.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These references are separate from the target's fields because login_btn has no field at all;
   * only loginBtnView lets unbind reach its listener.
   */
  private View loginClauseView;

  private View loginClausePrivacySettingBtnView;

  private View loginRegisterBtnView;

  private View loginEditPwdBtnView;

  private View loginDownArrowView;

  private View loginIsShowPasswordView;

  private View loginBtnView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's layout can be found.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has another type. The quoted description
    // names the field in that error.
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.loginIsRead = Utils.findRequiredViewAsType(source, R.id.login_is_read, "field 'loginIsRead'", CheckBox.class);
    // Clickable views follow one pattern: find, cast into the field, keep the view for unbind,
    // then attach a listener that calls the single onClick switch.
    view = Utils.findRequiredView(source, R.id.login_clause, "field 'loginClause' and method 'onClick'");
    target.loginClause = Utils.castView(view, R.id.login_clause, "field 'loginClause'", XUIAlphaTextView.class);
    loginClauseView = view;
    // The debouncing listener ignores further clicks that arrive before its re-enable is posted,
    // which limits rapid repeat taps such as a double tap on the login button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_clause_privacy_setting_btn, "field 'loginClausePrivacySettingBtn' and method 'onClick'");
    target.loginClausePrivacySettingBtn = Utils.castView(view, R.id.login_clause_privacy_setting_btn, "field 'loginClausePrivacySettingBtn'", XUIAlphaTextView.class);
    loginClausePrivacySettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_btn, "field 'loginRegisterBtn' and method 'onClick'");
    target.loginRegisterBtn = Utils.castView(view, R.id.login_register_btn, "field 'loginRegisterBtn'", XUIAlphaTextView.class);
    loginRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_edit_pwd_btn, "field 'loginEditPwdBtn' and method 'onClick'");
    target.loginEditPwdBtn = Utils.castView(view, R.id.login_edit_pwd_btn, "field 'loginEditPwdBtn'", XUIAlphaTextView.class);
    loginEditPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_down_arrow, "field 'loginDownArrow' and method 'onClick'");
    target.loginDownArrow = Utils.castView(view, R.id.login_down_arrow, "field 'loginDownArrow'", XUIAlphaImageButton.class);
    loginDownArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_is_show_password, "field 'loginIsShowPassword' and method 'onClick'");
    target.loginIsShowPassword = Utils.castView(view, R.id.login_is_show_password, "field 'loginIsShowPassword'", XUIAlphaImageButton.class);
    loginIsShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loginUsernameLayout = Utils.findRequiredViewAsType(source, R.id.login_username_layout, "field 'loginUsernameLayout'", XUILinearLayout.class);
    // login_btn is bound only for its click, so it gets no target field.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw IllegalStateException instead of clearing
    // things twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so views are not held through its fields after unbind.
    target.loginUsername = null;
    target.loginPassword = null;
    target.loginIsRead = null;
    target.loginClause = null;
    target.loginClausePrivacySettingBtn = null;
    target.loginRegisterBtn = null;
    target.loginEditPwdBtn = null;
    target.loginDownArrow = null;
    target.loginIsShowPassword = null;
    target.loginUsernameLayout = null;

    // Each listener is removed before its view reference is dropped, since it holds the target and
    // would otherwise keep it reachable.
    loginClauseView.setOnClickListener(null);
    loginClauseView = null;
    loginClausePrivacySettingBtnView.setOnClickListener(null);
    loginClausePrivacySettingBtnView = null;
    loginRegisterBtnView.setOnClickListener(null);
    loginRegisterBtnView = null;
    loginEditPwdBtnView.setOnClickListener(null);
    loginEditPwdBtnView = null;
    loginDownArrowView.setOnClickListener(null);
    loginDownArrowView = null;
    loginIsShowPasswordView.setOnClickListener(null);
    loginIsShowPasswordView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
