/*
 * Wires the views of the bank card screen into the activity for ButterKnife. The constructor looks
 * up each required view in a root view, which by default is the window's decor view, and assigns
 * it to the matching activity field. It routes clicks on the photo, bank name, card type and
 * complete views to target.onClick. unbind clears those fields and listeners and may run only
 * once.
 */
package com.fenriro.zgw_v4.module.labor;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;

public class LaborBankInputActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a second unbind be detected.
     */
    private LaborBankInputActivity target;

    /**
     * The four clickable views are kept so unbind can detach their listeners.
     */
    private View view7f090251;
    private View view7f09024f;
    private View view7f09024e;
    private View view7f09024c;

    public LaborBankInputActivity_ViewBinding(LaborBankInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LaborBankInputActivity_ViewBinding(final LaborBankInputActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the message names the field and
        // method.
        view = Utils.findRequiredView(source, R.id.labor_bank_input_photo, "field 'photo' and method 'onClick'");
        target.photo = Utils.castView(view, R.id.labor_bank_input_photo, "field 'photo'", XUIAlphaImageView.class);
        view7f090251 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are only looked up and cast to their field type.
        target.bankCardNumber = Utils.findRequiredViewAsType(source, R.id.labor_bank_input_bank_card_number, "field 'bankCardNumber'", EditText.class);
        target.holderName = Utils.findRequiredViewAsType(source, R.id.labor_bank_input_holder_name, "field 'holderName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.labor_bank_input_bank_name, "field 'bankName' and method 'onClick'");
        target.bankName = Utils.castView(view, R.id.labor_bank_input_bank_name, "field 'bankName'", XUIAlphaTextView.class);
        view7f09024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.validDate = Utils.findRequiredViewAsType(source, R.id.labor_bank_input_valid_date, "field 'validDate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.labor_bank_input_back_card_type, "field 'bankCardType' and method 'onClick'");
        target.bankCardType = Utils.castView(view, R.id.labor_bank_input_back_card_type, "field 'bankCardType'", XUIAlphaTextView.class);
        view7f09024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The complete button has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.labor_bank_input_complete, "method 'onClick'");
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LaborBankInputActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
        target.bankCardNumber = null;
        target.holderName = null;
        target.bankName = null;
        target.validDate = null;
        target.bankCardType = null;

        view7f090251.setOnClickListener(null);
        view7f090251 = null;
        view7f09024e.setOnClickListener(null);
        view7f09024e = null;
        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
    }
}
