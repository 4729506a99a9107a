/* Stand-in for the view-animation library com.github.florent37:viewanimator, which no registry here serves: the few calls the app makes, run on android.animation. */
package com.github.florent37.viewanimator;

public class AnimationListener {

    public interface Stop {
        void onStop();
    }
}
