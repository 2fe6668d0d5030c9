/*
 * Collects a name, location, description and cropped picture for a community being created or
 * edited. When the arguments carry an existing community, the fields are prefilled and its picture
 * is loaded from a URL. In onPause the inputs are copied from the views into fields, and each
 * getter reads the live view while it is bound and the saved copy otherwise, so callers can read
 * values after the view is gone. Picking the picture is delegated to ImageChooser, which depends
 * on this fragment forwarding activity and permission results to it.
 */
package com.brivovex.post_login.community.create_community.customize;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivovex.R;
import com.brivovex.api.api_models.communities.PostUserGroupModel;
import com.brivovex.utils.image_utils.ImageChooser;
import com.brivovex.utils.image_utils.ParseUtils;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class CreateCommunityCustomizeFragment extends Fragment {

    @Bind(R.id.location_edit)     EditText locationEdit;
    @Bind(R.id.name_edit)         EditText nameEdit;
    @Bind(R.id.description_edit)  EditText descriptionEdit;
    @Bind(R.id.community_image)   RoundedImageView communityImage;
    @Bind(R.id.add_image_layout)  View addImageLayout;

    /**
     * Copies of the inputs taken in onPause; the getters read them only while the views are
     * unbound.
     */
    private String     name;
    private String     location;
    private String     description;
    private boolean    hasPicture;
    /**
     * Set by setImage or by onPause, and put back into the image view by onStart.
     */
    private Bitmap     image;
    private ImageChooser imageChooser;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_community_customize, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because edit mode writes straight into the bound views.
        checkForEditMode(getArguments());
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The chooser loads the picked image into communityImage; the callback hides the add-image
        // placeholder once loading has finished.
        imageChooser = new ImageChooser(getActivity(), this, communityImage,
                new ImageChooser.AfterImageLoadedCallback() {
                    @Override public void onImageLoaded() {
                        addImageLayout.setVisibility(View.GONE);
                    }
                });
        imageChooser.setCropEnabled(true);
    }

    @Override public void onStart() {
        super.onStart();
        // Reapplies a bitmap saved on pause, or one set through setImage while there was no view,
        // to the newly created views.
        if (image != null) {
            communityImage.setImageBitmap(image);
            communityImage.setVisibility(View.VISIBLE);
            addImageLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the chooser can finish a pick or crop that it started from this fragment.
        imageChooser.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imageChooser.handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void onPause() {
        super.onPause();
        // Saved here so the getters still answer after onDestroyView unbinds the views.
        name         = nameEdit.getText().toString();
        location     = locationEdit.getText().toString();
        description  = descriptionEdit.getText().toString();
        // Whether there is a picture is read from the image view, not from the image field: shown
        // and loaded (an edited community's picture may still be on its way).
        hasPicture   = hasPicture();
        // The drawable is cast to the rounded view's RoundedDrawable, whose source bitmap is the
        // image before rounding.
        if (hasPicture)
            image    = ((RoundedDrawable) communityImage.getDrawable()).getSourceBitmap();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // From here on the view fields are null and every getter switches to the values saved in
        // onPause.
        ButterKnife.unbind(this);
    }


// change community image
    @OnClick({ R.id.add_image_layout, R.id.community_image })
    void onAddImageClick() { imageChooser.choose(); }


// public getters
    public String getName() { return locationEdit != null ? nameEdit.getText().toString() : name; }
    /**
     * Each getter prefers the live view and falls back to the copy saved in onPause once the view
     * is unbound.
     */
    public String getLocation() { return locationEdit != null ? locationEdit.getText().toString() : location; }
    public String getDescription() { return descriptionEdit != null ? descriptionEdit.getText().toString() : description;}

    /**
     * While the view is bound, a picture counts only if the image view is visible and already has
     * a drawable; a visible view that is still waiting for its download gives false.
     */
    public boolean hasPicture() {
        return communityImage != null
                ? communityImage.getVisibility() == View.VISIBLE && communityImage.getDrawable() != null
                : hasPicture; }

    /**
     * Gives null when there is no picture, the drawable's source bitmap while the view holds one,
     * and otherwise the bitmap saved in onPause.
     */
    public Bitmap getImage() {
        return hasPicture() ? communityImage != null && communityImage.getDrawable() != null
                ? ((RoundedDrawable) communityImage.getDrawable()).getSourceBitmap()
                : image : null; }


    /**
     * The bitmap is always stored; it is shown right away only when the view exists and the bitmap
     * is non-null, and otherwise onStart applies it later.
     */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        if (communityImage != null && image != null) {
            communityImage.setImageBitmap(image);
            communityImage.setVisibility(View.VISIBLE);
            addImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Edit mode is detected by a Parceler-wrapped PostUserGroupModel under the key
     * EDIT_USER_GROUP; without it the form stays empty for a new community.
     */
    private void checkForEditMode(Bundle args) {
        if (args != null) {
            PostUserGroupModel postModel = Parcels.unwrap(args.getParcelable("EDIT_USER_GROUP"));
            if (postModel != null) {
                nameEdit.setText(postModel.getName());
                locationEdit.setText(postModel.getLocation());
                descriptionEdit.setText(postModel.getDescription());
                String imageLink = ParseUtils.getCommunityParseImageUrl(postModel.getUserGroupID());
                // The image view is shown and the placeholder hidden before Picasso starts
                // loading, so the existing picture replaces the add-image prompt.
                if (imageLink != null) {
                    communityImage.setVisibility(View.VISIBLE);
                    addImageLayout.setVisibility(View.GONE);
                    Picasso.with(getContext()).load(imageLink).into(communityImage);
                }
            }
        }
    }

}
