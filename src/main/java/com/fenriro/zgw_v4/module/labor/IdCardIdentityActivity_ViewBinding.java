/*
 * Connects IdCardIdentityActivity to its layout. The constructor looks up each view by id, assigns
 * it to the matching activity field, and routes its clicks through a debouncing listener to the
 * activity's onClick. The views are also kept here so that unbind can detach the listeners and
 * null the fields. unbind may run only once.
 */
package com.fenriro.zgw_v4.module.labor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.fenriro.zgw_v4.R;

public class IdCardIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private IdCardIdentityActivity target;

    /**
     * Held only so that unbind can remove the click listeners later.
     */
    private View viewIdCardFront;
    private View viewIdCardBack;
    private View viewPhotoPersonMoment;
    private View viewInfoNext;
    private View viewActionbarFunction;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     */
    public IdCardIdentityActivity_ViewBinding(IdCardIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IdCardIdentityActivity_ViewBinding(final IdCardIdentityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.id_card_identity_front, "field 'idCardFront' and method 'onClick'");
        target.idCardFront = Utils.castView(view, R.id.id_card_identity_front, "field 'idCardFront'", RadiusImageView.class);
        viewIdCardFront = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been dispatched, so a double tap does not start two camera sheets or uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_identity_front_back, "field 'idCardBack' and method 'onClick'");
        target.idCardBack = Utils.castView(view, R.id.id_card_identity_front_back, "field 'idCardBack'", RadiusImageView.class);
        viewIdCardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_identity_front_photo, "field 'photoPersonMoment' and method 'onClick'");
        target.photoPersonMoment = Utils.castView(view, R.id.id_card_identity_front_photo, "field 'photoPersonMoment'", RadiusImageView.class);
        viewPhotoPersonMoment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.face_up_personnel_info_next, "field 'mTvUpPersonnelInfoNext' and method 'onClick'");
        target.mTvUpPersonnelInfoNext = Utils.castView(view, R.id.face_up_personnel_info_next, "field 'mTvUpPersonnelInfoNext'", ShadowButton.class);
        viewInfoNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view has no field on the activity. Only its click listener is set.
        view = Utils.findRequiredView(source, R.id.iv_actionbar_function, "method 'onClick'");
        viewActionbarFunction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IdCardIdentityActivity target = this.target;
        // A second unbind fails here instead of dereferencing the views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected with the activity.
        target.idCardFront = null;
        target.idCardBack = null;
        target.photoPersonMoment = null;
        target.mTvUpPersonnelInfoNext = null;

        // Each listener is removed before the reference is dropped, so the views no longer call
        // into the activity.
        viewIdCardFront.setOnClickListener(null);
        viewIdCardFront = null;
        viewIdCardBack.setOnClickListener(null);
        viewIdCardBack = null;
        viewPhotoPersonMoment.setOnClickListener(null);
        viewPhotoPersonMoment = null;
        viewInfoNext.setOnClickListener(null);
        viewInfoNext = null;
        viewActionbarFunction.setOnClickListener(null);
        viewActionbarFunction = null;
    }
}
