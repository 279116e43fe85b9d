/*
 * Stand-in for NewbieGuide (com.app.hubert.guide; not served by any registry): builds a guide for a fragment's
 * activity: a label (shown once), its pages in order and a listener; show() shows it.
 */
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;
        private OnGuideChangedListener listener;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.listener = listener;
            return this;
        }

        public Controller show() {
            if (fragment.getActivity() == null) throw new IllegalStateException("the fragment has no activity");
            Controller controller = new Controller(fragment.getActivity(), label, pages, listener);
            controller.show();
            return controller;
        }
    }
}
