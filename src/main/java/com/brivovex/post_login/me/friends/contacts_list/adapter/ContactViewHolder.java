/*
 * Holds one contact row and fills it from a Contact. The constructor binds the annotated views
 * through ButterKnife, so they are usable as soon as construction ends. initValues then writes the
 * name, the first phone entry, the checked state and an image into them, and keeps the given
 * Contact.
 */
package com.brivovex.post_login.me.friends.contacts_list.adapter;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.utils.contacts_helpers.Contact;
import com.brivovex.utils.contacts_helpers.ContactPhone;
import com.brivovex.utils.image_utils.ImageUtils;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    //!####    Views    ####!\\
    @Bind(R.id.full_name_text) TextView fullNameText;
    @Bind(R.id.phone_number_text) TextView phoneNumberText;
    @Bind(R.id.contact_check_box) CheckBox checkBox;
    @Bind(R.id.call_image) ImageView call_image;
    //!####    Variables    ####!\\
    private Contact contact;

    public ContactViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Subclasses that override this must call it, as CallSuper marks.
     */
    @CallSuper
    public void initValues(Contact contactOut) {
        this.contact = contactOut;

        fullNameText.setText(contact.getName());
        // Only the first number is shown. With type Mobile and number 555 the line reads "Mobile -
        // 555". With no numbers both parts are empty, so only " - " appears.
        phoneNumberText.setText(String.format("%s - %s",
                contact.getNumbers().size() > 0
                        ? contact.getNumbers().get(0).getType()
                        : "",
                contact.getNumbers().size() > 0
                        ? contact.getNumbers().get(0).getNumber()
                        : ""));
        checkBox.setChecked(contact.isChecked());
        ImageUtils.loadExploreImage(call_image, contact.getLookupUri(), R.drawable.call);
    }
}
