/*
 * Holds typed references to the views of one inflated layout: eight switch-row sub-bindings, a
 * shortcut-card header and a plain LinearLayout, all under a LinearLayoutCompat root. inflate
 * builds the view tree from a layout resource and passes it to bind. bind looks up each required
 * child by ID in a fixed order and wraps nested layouts in their own bindings. It either returns a
 * complete binding or throws, naming the first ID it could not find. Callers reach the widgets
 * through the public final fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

public final class ContainerBinding {
    public final SwitchRowBinding2 eighth;
    public final SwitchRowBinding2 fifth;
    public final SwitchRowBinding2 content;
    public final SwitchRowBinding2 fourth;
    public final ShortcutCardBinding header;
    public final SwitchRowBinding second;
    public final SwitchRowBinding2 seventh;
    public final SwitchRowBinding2 sixth;
    public final LinearLayout itemsContainer;
    public final LinearLayoutCompat root;
    public final SwitchRowBinding2 third;

    /**
     * Not every parameter lands in the same-named field: first is stored in content, and the
     * LinearLayout parameter content is stored in itemsContainer; the other arguments keep their
     * names.
     */
    public ContainerBinding(LinearLayoutCompat root, SwitchRowBinding2 first, ShortcutCardBinding header, SwitchRowBinding second, SwitchRowBinding2 third, SwitchRowBinding2 fourth, SwitchRowBinding2 fifth, LinearLayout content, SwitchRowBinding2 sixth, SwitchRowBinding2 seventh, SwitchRowBinding2 eighth) {
        this.root = root;
        this.content = first;
        this.header = header;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.itemsContainer = content;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    /**
     * With no parent, the view is created unattached and without parent layout params.
     */
    public static ContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false for attach makes inflate return the new view itself rather than the
        // parent, while the parent still supplies layout params for the root.
        View inflate = inflater.inflate(2131558496, viewGroup, false);
        // Attaching by hand afterwards keeps the returned view as the layout root; attachToParent
        // true needs a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ContainerBinding bind(View rootView) {
        // i always holds the ID of the lookup in progress, so when a search returns null the
        // exception below names exactly that view; e.g. if the 2131362029 lookup fails, i is
        // 2131362029 at the throw.
        int i = 2131361960;
        View firstView = ViewBindings.findChildViewById(rootView, 2131361960);
        if (firstView != null) {
            // Each nested binding is built as soon as its view is found, so a view missing inside
            // that nested layout throws from its own bind before later IDs here are tried.
            SwitchRowBinding2 first = SwitchRowBinding2.bind(firstView);
            i = 2131361963;
            View headerView = ViewBindings.findChildViewById(rootView, 2131361963);
            if (headerView != null) {
                ShortcutCardBinding header = ShortcutCardBinding.bind(headerView);
                i = 2131362029;
                View secondView = ViewBindings.findChildViewById(rootView, 2131362029);
                if (secondView != null) {
                    SwitchRowBinding second = SwitchRowBinding.bind(secondView);
                    i = 2131362270;
                    View thirdView = ViewBindings.findChildViewById(rootView, 2131362270);
                    if (thirdView != null) {
                        SwitchRowBinding2 third = SwitchRowBinding2.bind(thirdView);
                        i = 2131362447;
                        View fourthView = ViewBindings.findChildViewById(rootView, 2131362447);
                        if (fourthView != null) {
                            SwitchRowBinding2 fourth = SwitchRowBinding2.bind(fourthView);
                            i = 2131362538;
                            View fifthView = ViewBindings.findChildViewById(rootView, 2131362538);
                            if (fifthView != null) {
                                SwitchRowBinding2 fifth = SwitchRowBinding2.bind(fifthView);
                                i = 2131362556;
                                // itemsContainer is a plain LinearLayout looked up directly, not a nested
                                // binding.
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362556);
                                if (linearLayout != null) {
                                    i = 2131362712;
                                    View sixthView = ViewBindings.findChildViewById(rootView, 2131362712);
                                    if (sixthView != null) {
                                        SwitchRowBinding2 sixth = SwitchRowBinding2.bind(sixthView);
                                        i = 2131362811;
                                        View seventhView = ViewBindings.findChildViewById(rootView, 2131362811);
                                        if (seventhView != null) {
                                            SwitchRowBinding2 seventh = SwitchRowBinding2.bind(seventhView);
                                            i = 2131363015;
                                            View eighthView = ViewBindings.findChildViewById(rootView, 2131363015);
                                            if (eighthView != null) {
                                                SwitchRowBinding2 eighth = SwitchRowBinding2.bind(eighthView);
                                                // Only reached when all ten lookups succeeded; the
                                                // root must be a LinearLayoutCompat or the cast
                                                // fails.
                                                return new ContainerBinding((LinearLayoutCompat) rootView, first, header, second, third, fourth, fifth, linearLayout, sixth, seventh, eighth);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
