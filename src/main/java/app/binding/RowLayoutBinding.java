/*
 * Binds a FrameLayout-rooted screen holding 48 required child views (cards, rows, icons, labels, a
 * switch and a list container) to public final fields in one pass. bind searches the tree under
 * the root once per id in a fixed order, nesting each search inside the success branch of the one
 * before, so the first missing view stops the pass. At that point id still holds the failed
 * lookup, and the code after the nest turns it into a resource name for the thrown
 * NullPointerException. The root is cast and the constructor called only when all 48 searches
 * succeed. The class never inflates, so it needs an existing view tree.
 */
package app.binding;

import com.lanrivel.privacydefender.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class RowLayoutBinding {
   /**
    * The exact view handed to bind; it is cast to FrameLayout only in the final constructor call,
    * after every child lookup has passed.
    */
   public final FrameLayout rootFrame;

   /**
    * Fields, constructor parameters and bind's lookups all follow the same order, which keeps the
    * 49-argument constructor call lined up with the parameter list. Many neighbours share a type,
    * so a swapped pair would still compile and quietly bind the wrong view.
    */
   public final MaterialCardView cardFirst;

   /**
    * Every field name is the camel-case form of the id bind reads for it (header_layout gives
    * headerLayout, card_twenty_one gives cardTwentyOne), so the id behind a field can be found
    * from its name.
    */
   public final ConstraintLayout headerLayout;

   public final ConstraintLayout bodyLayout;

   /**
    * The row fields are plain android.widget.LinearLayout, unlike listContainer, which is the
    * AndroidX LinearLayoutCompat. The two classes share only ViewGroup as an ancestor, so swapping
    * one for the other in the layout makes the typed assignment in bind throw ClassCastException.
    */
   public final LinearLayout rowFirst;

   public final MaterialCardView cardSecond;

   public final ImageView iconSecond;

   public final TextView labelSecond;

   public final MaterialCardView cardThird;

   public final LinearLayout rowSecond;

   public final ImageView iconThird;

   public final TextView labelThird;

   public final MaterialCardView cardFourth;

   public final TextView labelFourth;

   public final LinearLayout rowThird;

   public final ImageView iconFourth;

   /**
    * Card fields are typed MaterialCardView, so each card id must resolve to a MaterialCardView or
    * a subclass; a plain CardView at that id fails the cast in bind.
    */
   public final MaterialCardView cardFifth;

   public final TextView labelFifth;

   public final MaterialCardView cardSixth;

   public final LinearLayout rowFourth;

   public final MaterialCardView cardSeventh;

   public final TextView labelSixth;

   public final TextView labelSeventh;

   public final LinearLayout rowFifth;

   public final MaterialCardView cardEighth;

   public final TextView labelEighth;

   public final TextView labelNinth;

   public final TextView labelTenth;

   /**
    * SwitchMaterial extends the AppCompat SwitchCompat, so the view under R.id.switch_toggle must
    * be a SwitchMaterial or a subclass for the assignment in bind to succeed; a bare SwitchCompat
    * is not enough.
    */
   public final SwitchMaterial switchToggle;

   public final ImageView iconFifth;

   public final ImageView iconSixth;

   public final TextView labelEleventh;

   public final LinearLayout rowSixth;

   public final MaterialCardView cardTenth;

   public final ConstraintLayout layoutFooter;

   public final MaterialCardView cardEleventh;

   public final ImageView iconSeventh;

   public final TextView labelTwelfth;

   public final TextView labelThirteenth;

   public final LinearLayoutCompat listContainer;

   public final TextView labelFourteen;

   public final TextView labelFifteen;

   public final TextView labelSixteen;

   public final TextView labelSeventeen;

   public final TextView labelEighteen;

   public final ImageView iconEighth;

   public final TextView labelNineteen;

   public final MaterialCardView cardTwenty;

   public final MaterialCardView cardTwentyOne;

   /**
    * Stores each argument as given, with no null or type checks. Only bind guarantees that all 49
    * are non-null, so a direct caller must supply every view itself.
    */
   public RowLayoutBinding(
       FrameLayout rootFrame,
       MaterialCardView cardFirst,
       ConstraintLayout headerLayout,
       ConstraintLayout bodyLayout,
       LinearLayout rowFirst,
       MaterialCardView cardSecond,
       ImageView iconSecond,
       TextView labelSecond,
       MaterialCardView cardThird,
       LinearLayout rowSecond,
       ImageView iconThird,
       TextView labelThird,
       MaterialCardView cardFourth,
       TextView labelFourth,
       LinearLayout rowThird,
       ImageView iconFourth,
       MaterialCardView cardFifth,
       TextView labelFifth,
       MaterialCardView cardSixth,
       LinearLayout rowFourth,
       MaterialCardView cardSeventh,
       TextView labelSixth,
       TextView labelSeventh,
       LinearLayout rowFifth,
       MaterialCardView cardEighth,
       TextView labelEighth,
       TextView labelNinth,
       TextView labelTenth,
       SwitchMaterial switchToggle,
       ImageView iconFifth,
       ImageView iconSixth,
       TextView labelEleventh,
       LinearLayout rowSixth,
       MaterialCardView cardTenth,
       ConstraintLayout layoutFooter,
       MaterialCardView cardEleventh,
       ImageView iconSeventh,
       TextView labelTwelfth,
       TextView labelThirteenth,
       LinearLayoutCompat listContainer,
       TextView labelFourteen,
       TextView labelFifteen,
       TextView labelSixteen,
       TextView labelSeventeen,
       TextView labelEighteen,
       ImageView iconEighth,
       TextView labelNineteen,
       MaterialCardView cardTwenty,
       MaterialCardView cardTwentyOne
   ) {
      this.rootFrame = rootFrame;
      this.cardFirst = cardFirst;
      this.headerLayout = headerLayout;
      this.bodyLayout = bodyLayout;
      this.rowFirst = rowFirst;
      this.cardSecond = cardSecond;
      this.iconSecond = iconSecond;
      this.labelSecond = labelSecond;
      this.cardThird = cardThird;
      this.rowSecond = rowSecond;
      this.iconThird = iconThird;
      this.labelThird = labelThird;
      this.cardFourth = cardFourth;
      this.labelFourth = labelFourth;
      this.rowThird = rowThird;
      this.iconFourth = iconFourth;
      this.cardFifth = cardFifth;
      this.labelFifth = labelFifth;
      this.cardSixth = cardSixth;
      this.rowFourth = rowFourth;
      this.cardSeventh = cardSeventh;
      this.labelSixth = labelSixth;
      this.labelSeventh = labelSeventh;
      this.rowFifth = rowFifth;
      this.cardEighth = cardEighth;
      this.labelEighth = labelEighth;
      this.labelNinth = labelNinth;
      this.labelTenth = labelTenth;
      this.switchToggle = switchToggle;
      this.iconFifth = iconFifth;
      this.iconSixth = iconSixth;
      this.labelEleventh = labelEleventh;
      this.rowSixth = rowSixth;
      this.cardTenth = cardTenth;
      this.layoutFooter = layoutFooter;
      this.cardEleventh = cardEleventh;
      this.iconSeventh = iconSeventh;
      this.labelTwelfth = labelTwelfth;
      this.labelThirteenth = labelThirteenth;
      this.listContainer = listContainer;
      this.labelFourteen = labelFourteen;
      this.labelFifteen = labelFifteen;
      this.labelSixteen = labelSixteen;
      this.labelSeventeen = labelSeventeen;
      this.labelEighteen = labelEighteen;
      this.iconEighth = iconEighth;
      this.labelNineteen = labelNineteen;
      this.cardTwenty = cardTwenty;
      this.cardTwentyOne = cardTwentyOne;
   }

   /**
    * Each step reassigns id before searching, so whichever search returns null leaves id naming
    * that view, and control falls through every closing brace to the throw. Searches after a
    * failure never run, so one call reports at most one missing id: if card_first and
    * label_nineteen are both absent, only card_first appears in the message.
    */
   public static RowLayoutBinding bind(View rootView) {
      int id = R.id.card_first;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view that exists under this id but has another class throws
      // ClassCastException here instead of reaching the missing-view message.
      MaterialCardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst != null) {
         id = R.id.header_layout;
         // Every search starts again from rootView rather than from the view found before it, so a
         // lookup does not depend on which card or row holds the target.
         ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
         if (headerLayout != null) {
            id = R.id.body_layout;
            // body_layout is searched only after header_layout succeeds; the nesting, not the
            // field list, fixes which missing id is named first.
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout != null) {
               id = R.id.row_first;
               LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
               if (rowFirst != null) {
                  id = R.id.card_second;
                  MaterialCardView cardSecond = ViewBindings.findChildViewById(rootView, id);
                  if (cardSecond != null) {
                     id = R.id.icon_second;
                     ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
                     if (iconSecond != null) {
                        id = R.id.label_second;
                        // Seventh of 48 searches; if it fails, the six views already found are
                        // dropped, because nothing is kept until the constructor runs.
                        TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
                        if (labelSecond != null) {
                           id = R.id.card_third;
                           MaterialCardView cardThird = ViewBindings.findChildViewById(rootView, id);
                           if (cardThird != null) {
                              id = R.id.row_second;
                              // row_second is searched after card_third, so a layout missing both
                              // reports card_third.
                              LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
                              if (rowSecond != null) {
                                 id = R.id.icon_third;
                                 ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
                                 if (iconThird != null) {
                                    id = R.id.label_third;
                                    TextView labelThird = ViewBindings.findChildViewById(rootView, id);
                                    if (labelThird != null) {
                                       id = R.id.card_fourth;
                                       MaterialCardView cardFourth = ViewBindings.findChildViewById(rootView, id);
                                       if (cardFourth != null) {
                                          id = R.id.label_fourth;
                                          // label_fourth, the 13th search, runs before row_third
                                          // and icon_fourth; this order decides only which missing
                                          // id is named, not what gets bound.
                                          TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
                                          if (labelFourth != null) {
                                             id = R.id.row_third;
                                             LinearLayout rowThird = ViewBindings.findChildViewById(rootView, id);
                                             if (rowThird != null) {
                                                id = R.id.icon_fourth;
                                                // icon_fourth is the 15th search; a failure here
                                                // reports icon_fourth even if later views such as
                                                // card_fifth are missing too.
                                                ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
                                                if (iconFourth != null) {
                                                   id = R.id.card_fifth;
                                                   MaterialCardView cardFifth = ViewBindings.findChildViewById(rootView, id);
                                                   if (cardFifth != null) {
                                                      id = R.id.label_fifth;
                                                      // Lookups move between cards, rows, icons and labels
                                                      // without grouping by type, so the declared local
                                                      // type changes from step to step, and a wrong widget
                                                      // class surfaces as ClassCastException at its own
                                                      // step.
                                                      TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
                                                      if (labelFifth != null) {
                                                         id = R.id.card_sixth;
                                                         MaterialCardView cardSixth = ViewBindings.findChildViewById(rootView, id);
                                                         if (cardSixth != null) {
                                                            id = R.id.row_fourth;
                                                            LinearLayout rowFourth = ViewBindings.findChildViewById(rootView, id);
                                                            if (rowFourth != null) {
                                                               id = R.id.card_seventh;
                                                               MaterialCardView cardSeventh = ViewBindings.findChildViewById(rootView, id);
                                                               if (cardSeventh != null) {
                                                                  id = R.id.label_sixth;
                                                                  // label_sixth and label_seventh are searched one
                                                                  // after the other, right after card_seventh, and are
                                                                  // passed to the constructor in that same order.
                                                                  TextView labelSixth = ViewBindings.findChildViewById(rootView, id);
                                                                  if (labelSixth != null) {
                                                                     id = R.id.label_seventh;
                                                                     TextView labelSeventh = ViewBindings.findChildViewById(rootView, id);
                                                                     if (labelSeventh != null) {
                                                                        id = R.id.row_fifth;
                                                                        LinearLayout rowFifth = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rowFifth != null) {
                                                                           id = R.id.card_eighth;
                                                                           // card_eighth is the 24th search, halfway through;
                                                                           // reaching it means the 23 earlier views were all
                                                                           // found with their expected types.
                                                                           MaterialCardView cardEighth = ViewBindings.findChildViewById(rootView, id);
                                                                           if (cardEighth != null) {
                                                                              id = R.id.label_eighth;
                                                                              TextView labelEighth = ViewBindings.findChildViewById(rootView, id);
                                                                              if (labelEighth != null) {
                                                                                 id = R.id.label_ninth;
                                                                                 TextView labelNinth = ViewBindings.findChildViewById(rootView, id);
                                                                                 if (labelNinth != null) {
                                                                                    id = R.id.label_tenth;
                                                                                    // The ordinal labels are searched back to back, and
                                                                                    // a miss is reported by its own resource name in the
                                                                                    // package:id/entry form that getResourceName
                                                                                    // returns, for example ending in id/label_tenth.
                                                                                    TextView labelTenth = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (labelTenth != null) {
                                                                                       id = R.id.switch_toggle;
                                                                                       // The switch is only located here; bind leaves its
                                                                                       // checked state and listeners untouched, so callers
                                                                                       // set those after bind returns.
                                                                                       SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
                                                                                       if (switchToggle != null) {
                                                                                          id = R.id.icon_fifth;
                                                                                          ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
                                                                                          if (iconFifth != null) {
                                                                                             id = R.id.icon_sixth;
                                                                                             // Two ImageView searches in a row; each id may hold
                                                                                             // an ImageView or any subclass of it.
                                                                                             ImageView iconSixth = ViewBindings.findChildViewById(rootView, id);
                                                                                             if (iconSixth != null) {
                                                                                                id = R.id.label_eleventh;
                                                                                                TextView labelEleventh = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (labelEleventh != null) {
                                                                                                   id = R.id.row_sixth;
                                                                                                   // row_sixth is the last LinearLayout lookup; all six
                                                                                                   // row ids must resolve to LinearLayout or a
                                                                                                   // subclass.
                                                                                                   LinearLayout rowSixth = ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (rowSixth != null) {
                                                                                                      id = R.id.card_tenth;
                                                                                                      MaterialCardView cardTenth = ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (cardTenth != null) {
                                                                                                         id = R.id.layout_footer;
                                                                                                         ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
                                                                                                         if (layoutFooter != null) {
                                                                                                            id = R.id.card_eleventh;
                                                                                                            // card_eleventh is the 35th search; a failure here
                                                                                                            // comes after 34 views were already found.
                                                                                                            MaterialCardView cardEleventh = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (cardEleventh != null) {
                                                                                                               id = R.id.icon_seventh;
                                                                                                               ImageView iconSeventh = ViewBindings.findChildViewById(rootView, id);
                                                                                                               if (iconSeventh != null) {
                                                                                                                  id = R.id.label_twelfth;
                                                                                                                  TextView labelTwelfth = ViewBindings.findChildViewById(rootView, id);
                                                                                                                  if (labelTwelfth != null) {
                                                                                                                     id = R.id.label_thirteenth;
                                                                                                                     TextView labelThirteenth = ViewBindings.findChildViewById(rootView, id);
                                                                                                                     if (labelThirteenth != null) {
                                                                                                                        id = R.id.list_container;
                                                                                                                        // list_container must be a LinearLayoutCompat or a
                                                                                                                        // subclass; a plain LinearLayout here throws
                                                                                                                        // ClassCastException.
                                                                                                                        LinearLayoutCompat listContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (listContainer != null) {
                                                                                                                           id = R.id.label_fourteen;
                                                                                                                           // Five label searches follow; a failure at
                                                                                                                           // label_sixteen, for example, leaves id as
                                                                                                                           // R.id.label_sixteen and skips label_seventeen
                                                                                                                           // onward.
                                                                                                                           TextView labelFourteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                           if (labelFourteen != null) {
                                                                                                                              id = R.id.label_fifteen;
                                                                                                                              TextView labelFifteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                              if (labelFifteen != null) {
                                                                                                                                 id = R.id.label_sixteen;
                                                                                                                                 TextView labelSixteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                 if (labelSixteen != null) {
                                                                                                                                    id = R.id.label_seventeen;
                                                                                                                                    TextView labelSeventeen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (labelSeventeen != null) {
                                                                                                                                       id = R.id.label_eighteen;
                                                                                                                                       TextView labelEighteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                       if (labelEighteen != null) {
                                                                                                                                          id = R.id.icon_eighth;
                                                                                                                                          ImageView iconEighth = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                          if (iconEighth != null) {
                                                                                                                                             id = R.id.label_nineteen;
                                                                                                                                             TextView labelNineteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                             if (labelNineteen != null) {
                                                                                                                                                id = R.id.card_twenty;
                                                                                                                                                // card_twenty and card_twenty_one are checked last,
                                                                                                                                                // so a layout lacking only these two still runs all
                                                                                                                                                // 46 earlier searches before reporting card_twenty.
                                                                                                                                                MaterialCardView cardTwenty = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (cardTwenty != null) {
                                                                                                                                                   id = R.id.card_twenty_one;
                                                                                                                                                   // This 48th and final search is the only way to the
                                                                                                                                                   // constructor, and only then is rootView cast to
                                                                                                                                                   // FrameLayout, so a root of another class passes all
                                                                                                                                                   // 48 searches before failing with
                                                                                                                                                   // ClassCastException.
                                                                                                                                                   MaterialCardView cardTwentyOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                   if (cardTwentyOne != null) {
                                                                                                                                                      // Arguments follow the constructor's parameter order
                                                                                                                                                      // one for one; adding a view means putting it at the
                                                                                                                                                      // same position here, in the parameter list and in
                                                                                                                                                      // the field assignments.
                                                                                                                                                      return new RowLayoutBinding((FrameLayout) rootView, cardFirst, headerLayout, bodyLayout, rowFirst, cardSecond, iconSecond, labelSecond, cardThird, rowSecond, iconThird, labelThird, cardFourth, labelFourth, rowThird, iconFourth, cardFifth, labelFifth, cardSixth, rowFourth, cardSeventh, labelSixth, labelSeventh, rowFifth, cardEighth, labelEighth, labelNinth, labelTenth, switchToggle, iconFifth, iconSixth, labelEleventh, rowSixth, cardTenth, layoutFooter, cardEleventh, iconSeventh, labelTwelfth, labelThirteenth, listContainer, labelFourteen, labelFifteen, labelSixteen, labelSeventeen, labelEighteen, iconEighth, labelNineteen, cardTwenty, cardTwentyOne);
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
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached from any of the 48 failed branches, since no if has an else; id still holds the
      // failed lookup, and getResourceName turns it into the name used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view is reported by throwing rather than by returning null, so a caller never
      // gets a partly bound object.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
