/*
 * Shows a list of stats from the application's shared XML parser one at a time. Each stat's text
 * is shown while its value is typed out with a character-cycling effect, and the pair slides out
 * to the left and back in from the right as the host activity's background changes. onCreateView
 * shows stat 0 and schedules the first slide-out at 2 s and the button animation at 0.8 s.
 * stateTextToLeftAnimation advances stateIndex and, when it ends, starts
 * stateTextFromRightAnimation, which types the new value and schedules the next slide-out while
 * stats remain. A tap on either button swaps this fragment for a tab bar fragment.
 */
package com.ixdetor;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.ixdetor.Stats.SYStatsObject;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.util.AnimationUtil;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SYStatesFragment extends Fragment implements View.OnClickListener{
    TextView stateValue;
    TextView stateText;
    Button exploreButton;
    Button blinking_button;
    SYXMLParser xmlParser;
    /**
     * Replaced in onCreateView by the parser's list; the rest of the fragment indexes into it.
     */
    List<SYStatsObject> statsList = new ArrayList<>();
    /**
     * Index of the stat on screen. The typing thread reads it only inside its final runOnUiThread
     * block, so the read happens on the UI thread like every write.
     */
    int stateIndex = 0;
    /**
     * Set in onActivityCreated by casting the host activity, so the host must implement
     * BackgroundChanger or a ClassCastException is thrown there.
     */
    BackgroundChanger backgroundChanger;
    /**
     * Stays null until the first button tap, which makes that tap the only one that runs a
     * fragment transaction.
     */
    SYTapBarFragment tapBarFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.states_fragment, container, false);

        iXApplication application = (iXApplication)getActivity().getApplication();
        xmlParser = application.getXmlParserSharedInstance();
        // The list must hold at least one stat: the first one is read below with no size check, so
        // an empty list throws IndexOutOfBoundsException.
        statsList = xmlParser.getStatsObjects();

        exploreButton = (Button) view.findViewById(R.id.exploreButton);
        blinking_button = (Button) view.findViewById(R.id.blinking_button);
        blinking_button.setOnClickListener(this);
        exploreButton.setOnClickListener(this);

        stateValue = (TextView)view.findViewById(R.id.stateValue);
        stateText = (TextView)view.findViewById(R.id.stateText);

        Typeface lightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 300.otf");
        Typeface boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 500.otf");
        stateValue.setTypeface(boldTypeface);
        stateText.setTypeface(lightTypeface);
        exploreButton.setTypeface(lightTypeface);
        blinking_button.setTypeface(lightTypeface);

        //Slide the first stat out after a delay.
        Handler handler = new Handler();
        // The first slide-out starts 2000 ms after the view is created. The 800 ms explore
        // animation below fires before it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stateTextToLeftAnimation();
            }
        }, 2000);

        //Start the Explore button animations.
        Handler explore_handler = new Handler();
        explore_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Explore may already have removed this fragment.
                if(getActivity() == null) return;
                exploreButtonAnimation();
            }
        }, 800);


        //Animate the first text and its corresponding value.
        SYStatsObject stateObj = statsList.get(stateIndex);
        String value = stateObj.getValue();
        String text = stateObj.getText();
        stateText.setText(text);
        // Typing starts right away on a background thread; stateText is set without animation for
        // the first stat.
        animateText(value);

        return view;
    }

    /**
     * @param  text The text to animate on the screen.
     */
    public void animateText(String text){

        //clear any existing text. This would typically be used when the next stat's value changes.
        stateValue.setText("");
        // Each frame is posted to the UI thread and followed by a 40 ms sleep, so the view changes
        // about 25 times a second.
        Thread t = new Thread() {
            // These are the pools a character cycles through before it lands. Digits and letters
            // each show 6 frames, '%' shows 1, and a space shows none.
            String numerical = "649372";
            String alphabetical = "hdyztx";
            String percent = "%";
            @Override
            public void run() {

                String stringToAnimate = text;
                // The thread keeps its own copy of the typed text; the view is read on the UI
                // thread only, where the posted frames have already been applied.
                String typedString = "";
                // Worked example for "5%": '5' shows 6, 64, 69, 63, 67, 62 and then lands as 5;
                // '%' shows 5% and then 5%. That is 9 frames, about 360 ms.
                for (int charIndex = 0; charIndex < stringToAnimate.length(); charIndex++) {

                    //fix the case where the activity gets destroyed.
                    //the next statements below will crash and burn if the activity gets destroyed
                    if(getActivity() == null) return;

                    char ch = stringToAnimate.charAt(charIndex);
                    final int position = charIndex;
                    // Every frame for this character is built from the already settled prefix, so
                    // earlier characters never show cycling letters again.
                    String textViewString = typedString;
                    String cycleChars;
                    if (ch != ' ') {
                        //check if its a digit or alphabet or special character
                        if (Character.isDigit(ch)) {
                            cycleChars = numerical;
                        }else if(ch == '%'){
                            cycleChars = percent;
                        }
                        else {
                            cycleChars = alphabetical;
                        }

                        // Frame 0 appends the cycle character after the prefix. Later frames
                        // overwrite that same last slot at charIndex, so the string stays one
                        // character longer than the prefix.
                        for (int j = 0; j < cycleChars.length(); j++) {
                            char cycleChar = cycleChars.charAt(j);
                            //fix the case where the activity gets destroyed.
                            //the next statements below will crash and burn if the activity gets destroyed
                            if(getActivity() == null) return;

                            StringBuilder stringBuilder = new StringBuilder(textViewString);
                            if (j == 0) {
                                stringBuilder.append(cycleChar);
                            } else if (charIndex < stringBuilder.length()) {
                                stringBuilder.setCharAt(charIndex, cycleChar);
                            }

                            textViewString = stringBuilder.toString();
                            // A full string is posted for each frame rather than a change. Frames
                            // are applied in posting order, so each one replaces the previous one.
                            final String updatedString = textViewString;

                            //fix the case where the activity gets destroyed.
                            //the next statements below will crash and burn if the activity gets destroyed
                            final Activity activity = getActivity();
                            if(activity == null) return;

                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    stateValue.setText(updatedString);
                                }
                            });
                            try {
                                sleep(40);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //fix the case where the activity gets destroyed.
                    //the next statements below will crash and burn if the activity gets destroyed
                    final Activity activity = getActivity();
                    if(activity == null) return;
                    // This lands the real character. A space is appended because it had no cycle
                    // frame. Any other character overwrites the last cycle frame at position.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            String currentText = (String) stateValue.getText();
                            StringBuilder stringBuilder = new StringBuilder(currentText);
                            if (ch == ' ') {
                                stringBuilder.append(ch);
                            } else if (position < stringBuilder.length()) {
                                stringBuilder.setCharAt(position, ch);
                            }
                            stateValue.setText(stringBuilder.toString());
                        }
                    });
                    // The prefix grows by the real character, so the next character's frames start
                    // from the correct text.
                    typedString += ch;
                    try {
                        sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //fix the case where the activity gets destroyed.
                //the next statements below will crash and burn if the activity gets destroyed
                final Activity activity = getActivity();
                if(activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The blinking button is shown only after the value of the stat at index 2
                        // has finished typing.
                        if(stateIndex == 2){
                            blinkButton();
                        }
                    }

                });

            }
        };
        t.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The cast is done here rather than in onCreateView; stateTextToLeftAnimation needs it 2 s
        // later.
        backgroundChanger = (BackgroundChanger)getActivity();
    }

    /**
     * showcase animation of the action buttons
     * Resize the buttons to 300dp
     */
    private void exploreButtonAnimation(){

        //change the button label to the appropriate string.
        String actionButtonTitle = xmlParser.getStatsActionButtonTitle();
        // The title from the XML is a string resource name, turned into an id by StringUtil and
        // then into localized text.
        int stringIdentifier = StringUtil.getStringResourcesIdentifier(actionButtonTitle);
        String actionText = getResources().getString(stringIdentifier);
        exploreButton.setText(actionText);

        // Both buttons get the same 600 ms SYResizeAnimation, given 300 dp converted to pixels for
        // this device.
        SYResizeAnimation anim = new SYResizeAnimation(exploreButton,DeviceUtil.convertFromDpToPx(getActivity(), 300));
        anim.setDuration(600);
        exploreButton.startAnimation(anim);

        SYResizeAnimation anim2 = new SYResizeAnimation(blinking_button,DeviceUtil.convertFromDpToPx(getActivity(), 300));
        anim2.setDuration(600);
        blinking_button.startAnimation(anim2);

    }

    private void blinkButton(){
        // The button is made visible only while the blink animator runs. It is hidden again on end
        // or cancel.
        blinking_button.setVisibility(View.VISIBLE);
        // This cast assumes that R.animator.button_blink holds a single ObjectAnimator.
        ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.
                loadAnimator(getActivity(), R.animator.button_blink);
        anim.setTarget(blinking_button);
        anim.start();
        // The listener is added right after start(). It still receives the end or cancel callback,
        // which both hide the button.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                blinking_button.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                blinking_button.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void stateTextToLeftAnimation(){
        // The accelerate interpolator makes the outgoing stat speed up as it leaves.
        Animation slideToLeftAnimation = AnimationUtil.outToLeftAnimation(getActivity());
        slideToLeftAnimation.setInterpolator(new AccelerateInterpolator());
        slideToLeftAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The slide-in starts only when the slide-out ends, so the two methods form a
                // loop.
                stateTextFromRightAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The background change receives the index of the incoming stat. With three stats,
        // stateIndex goes 0→1 with changeBackground(1), then 1→2 with changeBackground(2), and
        // then the loop stops.
        if(stateIndex < statsList.size()){
            backgroundChanger.changeBackground(stateIndex+1);
            stateText.startAnimation(slideToLeftAnimation);
            stateValue.startAnimation(slideToLeftAnimation);
            // stateIndex is incremented after the animations start. By the time the slide-in reads
            // it, it already points at the new stat.
            stateIndex++;
        }
    }

    private void stateTextFromRightAnimation(){
        Animation slideFromRightAnimation = AnimationUtil.inFromRightAnimation(getActivity());
        slideFromRightAnimation.setInterpolator(new DecelerateInterpolator());
        slideFromRightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The new value is typed as the slide-in begins, so typing overlaps the motion.
                SYStatsObject stateObj = statsList.get(stateIndex);
                String value = stateObj.getValue();
                animateText(value);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Another slide-out is scheduled 1000 ms later only if a later stat exists.
                // Otherwise the last stat stays on screen.
                if(stateIndex < statsList.size() - 1){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stateTextToLeftAnimation();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // This guard keeps get() inside the list if the index has already passed the end.
        if(stateIndex < statsList.size()){

            SYStatsObject stateObj = statsList.get(stateIndex);
            String text = stateObj.getText();
            stateValue.startAnimation(slideFromRightAnimation);
            stateText.startAnimation(slideFromRightAnimation);
            // The text is swapped right after the slide-in starts, so the old text is not seen
            // coming in from the right.
            stateText.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons lead to the same transition.
        switch (view.getId()){
            case R.id.exploreButton:
            case R.id.blinking_button:
                if(tapBarFragment == null) {
                    FragmentManager fragmentManager = this.getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    tapBarFragment = new SYTapBarFragment();
                    // Only the incoming tab bar fades in. An exit animation of 0 means the removal
                    // of this fragment is not animated.
                    fragmentTransaction.setCustomAnimations(R.animator.fade_in, 0);
                    fragmentTransaction.add(R.id.tapbar, tapBarFragment);
                    // This fragment is removed in the same transaction, so pending handlers and
                    // the typing thread find getActivity() null and stop.
                    fragmentTransaction.remove(this);
                    fragmentTransaction.commit();
                }
                break;
            default:
                break;
        }
    }


}
