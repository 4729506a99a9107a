/* Stand-in for the view-animation library com.github.florent37:viewanimator, which no registry here serves: the few calls the app makes, run on android.animation. */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Plays the animations of all its builders together, then calls the stop listener. */
public class ViewAnimator {

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private AnimationListener.Stop stopListener;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders)
            animators.addAll(builder.getAnimators());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null)
                    stopListener.onStop();
            }
        });
        set.start();
        return this;
    }
}
