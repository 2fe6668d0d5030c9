/*
 * The fragment collects a brivovex's form values and returns them through its public getters.
 * onCreateView binds the views and fills them either from an Event argument or from the defaults
 * in init. onActivityCreated then builds the ImageChooser, which the image clicks and the
 * activity-result and permission callbacks all use. A bitmap passed to setPicture is shown in
 * onStart, and while it is set, onCreateView uses the defaults instead of the Event. Start and end
 * times are kept as Date fields, and choosing a new start resets the end to three hours later.
 */
package com.brivovex.post_login.brivovex.customize;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivovex.R;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.utils.DateTimePicker;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.image_utils.ImageChooser;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcels;

/**
 * Form for a brivovex's title, image, start and end time, description and privacy. It is prefilled
 * from an EVENT argument when one is given, otherwise from defaults.
 */
public class CustomizeFragment extends Fragment {

    /**
     * Argument key for a Parceler-wrapped Event. When arguments exist and no picture is set,
     * onCreateView prefills the form from it.
     */
    public static final String EVENT = "EVENT";

    // time interval (in hours) between start time and end time
    private static final int END_TIME_INTERVAL = 3;

    @Bind(R.id.title_text)
    EditText titleText;

    @Bind(R.id.add_image)
    View addImageView;

    @Bind(R.id.start_time_button)
    Button startTimeButton;

    @Bind(R.id.end_time_button)
    Button endTimeButton;

    @Bind(R.id.description_text)
    EditText descriptionText;

    @Bind(R.id.switch_button_off)
    Button switchOffButton;

    @Bind(R.id.switch_button_on)
    Button switchOnButton;

    @Bind(R.id.mb_image)
    RoundedImageView imageView;

    /**
     * Created in onActivityCreated, so the click handlers and result callbacks rely on it being
     * set by then.
     */
    private ImageChooser imageChooser;

    // startTime and endTime should never be null after initialized
    private Date startTime;
    /**
     * The getters read these Date fields rather than the button text, so they return the full date
     * instead of the shortened display form.
     */
    private Date endTime;

    // Picture set through setPicture
    private Bitmap picture;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_brivovex_customize, container, false);

        ButterKnife.bind(this, v);

        Bundle args = getArguments();
        // If a picture is already set, the Event is ignored even when one was passed, and init's
        // defaults fill the form.
        if(args != null && picture == null) {

            // When arguments exist, they must carry EVENT, because the event is used right away
            // without a check.
            Event event = Parcels.unwrap(args.getParcelable(EVENT));

            String brivovexName = event.getBrivovexName();
            String description = event.getDescription();
            // These assign the fields directly, so updateEndTime is not applied and the event's
            // own end time is kept.
            startTime = new Date(DateUtils.getMillis(event.getStartDate()));
            endTime = new Date(DateUtils.getMillis(event.getEndDate()));
            boolean isPrivate = event.isPrivate();

            titleText.setText(brivovexName);
            descriptionText.setText(description);
            startTimeButton.setText(formatTime(startTime));
            endTimeButton.setText(formatTime(endTime));

            // Private maps to the off switch and public to the on switch; isPrivate reads the off
            // switch back.
            if(isPrivate) {
                switchOffButton.setSelected(true);
            }
            else {
                switchOnButton.setSelected(true);
            }

            // The placeholder is swapped for the image only when the event has a background link
            // to load.
            if(event.getBackgroundLink() != null) {
                addImageView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // The image is loaded inside the callback passed to ParseUtils, using the
                // background link of the event it hands back.
                ParseUtils.transformAndUpdateEvent(event, (e) -> ImageUtils.loadBrivovexImage(imageView, e.getBackgroundLink()));
            }
        }
        else {
            init();
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, a bitmap supplied through setPicture replaces whatever
        // imageView shows.
        if(picture != null) {
            imageView.setVisibility(View.VISIBLE);
            addImageView.setVisibility(View.GONE);
            imageView.setImageBitmap(picture);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The completion callback hides the placeholder and clears picture, so onStart will not
        // overwrite the newly chosen image with the older bitmap.
        imageChooser = new ImageChooser(getActivity(), CustomizeFragment.this, imageView, () -> {
            addImageView.setVisibility(View.GONE);
            picture = null;
        });
        imageChooser.setCropEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /* =========================================== */
    /* ============= Listeners =================== */
    /* =========================================== */

    @OnClick({R.id.add_image, R.id.mb_image})
    void onAddImageClick() {
        imageChooser.choose();
    }

    @OnClick(R.id.start_time_button)
    void onStartTimeButtonClick(Button v) {
        // The picker opens at the current startTime. Choosing a date also moves endTime to three
        // hours later, replacing any end time picked earlier.
        new DateTimePicker(getActivity(), startTime, (date) -> {
            startTime = date;
            v.setText(formatTime(date));
            updateEndTime();
        }).show();
    }

    @OnClick(R.id.end_time_button)
    void onEndTimeButtonClick(Button v) {
        new DateTimePicker(getActivity(), endTime, (date) -> {
            endTime = date;
            v.setText(formatTime(date));
        }).show();
    }

    @OnClick({R.id.switch_button_off, R.id.switch_button_on})
    void onSwitchButtonClick(View v) {
        // Clearing both buttons before selecting the tapped one keeps exactly one of them
        // selected.
        switchOffButton.setSelected(false);
        switchOnButton.setSelected(false);
        v.setSelected(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the chooser can finish its own pick and crop requests.
        imageChooser.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imageChooser.handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /* =========================================== */
    /* ============= Public Getters ============= */
    /* =========================================== */

    public String getBrivovexName(){
        return titleText.getText().toString();
    }

    public String getDescription(){
        return descriptionText.getText().toString();
    }

    public boolean hasPicture(){
        // if imageView is visible and loaded, we have a valid image
        return imageView.getVisibility() == View.VISIBLE && imageView.getDrawable() != null;
    }

    public Bitmap getPicture(){
        // The cast requires the drawable to be a RoundedDrawable; getSourceBitmap returns the
        // bitmap it wraps.
        return hasPicture() ? ((RoundedDrawable)imageView.getDrawable()).getSourceBitmap() : null;
    }

    public void setPicture(Bitmap bitmap) {
        // The bitmap is only stored here. It is shown on the next onStart, and while it is set,
        // onCreateView skips the Event prefill.
        this.picture = bitmap;
    }

    public boolean isPrivate(){
        // A selected off switch means private, matching how onCreateView and init set it.
        return switchOffButton.isSelected();
    }

    public String getStartTime(){
        // Formats the full startTime with formatToASP, not the shorter text shown on the button.
        return DateUtils.formatToASP(startTime);
    }

    public String getEndTime(){
        return DateUtils.formatToASP(endTime);
    }


    /* =========================================== */
    /* ============ Private Methods ============== */
    /* =========================================== */

    // Set default value
    private void init() {
        // Defaults to private.
        switchOffButton.setSelected(true);

        Calendar calendar= Calendar.getInstance();
        // Only seconds are zeroed; for example, a current time of 14:37:52 becomes 14:37:00, and
        // milliseconds are kept.
        calendar.set(Calendar.SECOND, 0);

        // Set start time to current time
        startTime = calendar.getTime();
        startTimeButton.setText(formatTime(startTime));

        // Automatically set end time to be current time + interval(3 hours)
        updateEndTime();
    }

    // Set up end time to be 3 hours after the start time
    private void updateEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime.getTime());
        // Calendar rolls the date forward as needed; for example, a start of 22:15 gives an end of
        // 01:15 the next day.
        calendar.add(Calendar.HOUR_OF_DAY, END_TIME_INTERVAL);
        endTime = calendar.getTime();
        endTimeButton.setText(formatTime(endTime));
    }

    private String formatTime(Date date) {
        // A time today shows as just the time, such as 09:05 PM; a time on any other day is
        // prefixed with month/day.
        return DateUtils.isToday(date) ? DateUtils.format(date, "hh:mm a") : DateUtils.format(date, "MM/dd hh:mm a");
    }


}
