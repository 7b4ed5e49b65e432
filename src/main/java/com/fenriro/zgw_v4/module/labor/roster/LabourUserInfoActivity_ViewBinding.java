/*
 * Connects the roster member detail screen to its layout by looking up each view field by resource
 * id and casting it to the field's declared type. It also attaches a debounced click listener to
 * eight views, each forwarding to the activity's single onClick, which tells them apart by view
 * id. Three of those views (photo, stop, bankFront) are also activity fields, while the other five
 * are click targets only. unbind reverses the work by nulling every field on the activity and then
 * detaching each listener and dropping the held views. The layout must already be set when binding
 * runs, and unbind may be called only once.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.fenriro.zgw_v4.R;

public class LabourUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private LabourUserInfoActivity target;

  /**
   * Views that get click listeners are held here so unbind can detach those listeners; photoView
   * is the same view as target.photo.
   */
  private View photoView;

  private View stopView;

  private View bankFrontView;

  /**
   * The more button has no activity field, so this reference is the only handle to it after
   * binding.
   */
  private View moreBtnView;

  private View bankView;

  private View badRecordView;

  private View contractView;

  private View labourAttendView;

  @UiThread
  public LabourUserInfoActivity_ViewBinding(LabourUserInfoActivity target) {
    // Uses the decor view as the lookup root, so ids are searched in the whole window content,
    // which must already hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabourUserInfoActivity_ViewBinding(final LabourUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view is not of the
    // named class, and the quoted field name goes into that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", XUIAlphaTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.labour_user_info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Found once and then cast, so the same view serves as both the photo field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.labour_user_info_photo, "field 'photo' and method 'onClick'");
    target.photo = Utils.castView(view, R.id.labour_user_info_photo, "field 'photo'", XUIAlphaImageButton.class);
    photoView = view;
    // Taps that arrive in quick succession are dropped rather than each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.labour_user_info_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.labour_user_info_sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.labour_user_info_age, "field 'age'", TextView.class);
    target.ethnicOrigin = Utils.findRequiredViewAsType(source, R.id.labour_user_info_ethnic_origin, "field 'ethnicOrigin'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.labour_user_info_address, "field 'address'", TextView.class);
    target.idno = Utils.findRequiredViewAsType(source, R.id.labour_user_info_idno, "field 'idno'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.labour_user_info_phone, "field 'phone'", TextView.class);
    target.personType = Utils.findRequiredViewAsType(source, R.id.labour_user_info_type, "field 'personType'", ShadowButton.class);
    target.informationType = Utils.findRequiredViewAsType(source, R.id.labour_user_info_information_type, "field 'informationType'", ShadowButton.class);
    target.team = Utils.findRequiredViewAsType(source, R.id.labour_user_info_team, "field 'team'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.labour_user_info_team_name, "field 'teamName'", TextView.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.labour_user_info_work, "field 'work'", TextView.class);
    target.workName = Utils.findRequiredViewAsType(source, R.id.labour_user_info_work_name, "field 'workName'", TextView.class);
    target.entryTime = Utils.findRequiredViewAsType(source, R.id.labour_user_info_entry_time, "field 'entryTime'", TextView.class);
    // These three image fields share name stems with the three circle layout fields bound below;
    // none of the six has a listener.
    target.isFzrImage = Utils.findRequiredViewAsType(source, R.id.labour_user_info_is_fzr_image, "field 'isFzrImage'", ImageView.class);
    target.isBxImage = Utils.findRequiredViewAsType(source, R.id.labour_user_info_is_bx_image, "field 'isBxImage'", ImageView.class);
    target.isSjjyImage = Utils.findRequiredViewAsType(source, R.id.labour_user_info_is_sjjy_image, "field 'isSjjyImage'", ImageView.class);
    // stop is both a field and a click target, like photo.
    view = Utils.findRequiredView(source, R.id.labour_user_info_stop_state, "field 'stop' and method 'onClick'");
    target.stop = Utils.castView(view, R.id.labour_user_info_stop_state, "field 'stop'", XUIRelativeLayout.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labour_user_info_bank_front, "field 'bankFront' and method 'onClick'");
    target.bankFront = Utils.castView(view, R.id.labour_user_info_bank_front, "field 'bankFront'", RadiusImageView.class);
    bankFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here to partitionBgq have no listeners, so unbind only nulls them.
    target.workLayout = Utils.findRequiredViewAsType(source, R.id.labour_user_info_work_layout, "field 'workLayout'", XUILinearLayout.class);
    target.fzrBtnCircleLayout = Utils.findRequiredViewAsType(source, R.id.labour_user_info_fzr_btn_circle_layout, "field 'fzrBtnCircleLayout'", XUIRelativeLayout.class);
    target.bxBtnCircleLayout = Utils.findRequiredViewAsType(source, R.id.labour_user_info_bx_btn_circle_layout, "field 'bxBtnCircleLayout'", XUIRelativeLayout.class);
    target.sjjyBtnCircleLayout = Utils.findRequiredViewAsType(source, R.id.labour_user_info_sjjy_btn_circle_layout, "field 'sjjyBtnCircleLayout'", XUIRelativeLayout.class);
    target.hasBlacklist = Utils.findRequiredViewAsType(source, R.id.labour_user_info_has_blacklist, "field 'hasBlacklist'", TextView.class);
    target.expirationTimeLayout = Utils.findRequiredViewAsType(source, R.id.labour_user_info_expiration_time_layout, "field 'expirationTimeLayout'", LinearLayout.class);
    target.expirationTime = Utils.findRequiredViewAsType(source, R.id.labour_user_info_expiration_time, "field 'expirationTime'", TextView.class);
    target.expirationTimeState = Utils.findRequiredViewAsType(source, R.id.labour_user_info_expiration_time_state, "field 'expirationTimeState'", ShadowButton.class);
    target.partitionSgq = Utils.findRequiredViewAsType(source, R.id.labour_user_info_partition_sgq, "field 'partitionSgq'", ShadowButton.class);
    target.partitionShq = Utils.findRequiredViewAsType(source, R.id.labour_user_info_partition_shq, "field 'partitionShq'", ShadowButton.class);
    target.partitionBgq = Utils.findRequiredViewAsType(source, R.id.labour_user_info_partition_bgq, "field 'partitionBgq'", ShadowButton.class);
    // The more, bank, bad record, contract and attendance views have no activity field; they only
    // forward taps to onClick, and this binding's own references are the only handles to them.
    view = Utils.findRequiredView(source, R.id.labour_user_info_more_btn, "method 'onClick'");
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labour_user_info_bank, "method 'onClick'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labour_user_info_bad_record, "method 'onClick'");
    badRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labour_user_info_contract, "method 'onClick'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labour_user_info_labour_attend, "method 'onClick'");
    labourAttendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabourUserInfoActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as gone before the fields are nulled.
    this.target = null;

    // From here on the activity's view fields read as null, so activity code must not touch them
    // once unbind has run.
    target.title = null;
    target.refreshLayout = null;
    target.photo = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.ethnicOrigin = null;
    target.address = null;
    target.idno = null;
    target.phone = null;
    target.personType = null;
    target.informationType = null;
    target.team = null;
    target.teamName = null;
    target.work = null;
    target.workName = null;
    target.entryTime = null;
    target.isFzrImage = null;
    target.isBxImage = null;
    target.isSjjyImage = null;
    target.stop = null;
    target.bankFront = null;
    target.workLayout = null;
    target.fzrBtnCircleLayout = null;
    target.bxBtnCircleLayout = null;
    target.sjjyBtnCircleLayout = null;
    target.hasBlacklist = null;
    target.expirationTimeLayout = null;
    target.expirationTime = null;
    target.expirationTimeState = null;
    target.partitionSgq = null;
    target.partitionShq = null;
    target.partitionBgq = null;

    // Each listener captures the activity, so removing it drops the view's reference to the
    // activity through that listener.
    photoView.setOnClickListener(null);
    photoView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    bankFrontView.setOnClickListener(null);
    bankFrontView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    badRecordView.setOnClickListener(null);
    badRecordView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    labourAttendView.setOnClickListener(null);
    labourAttendView = null;
  }
}
