/*
 * RecyclerView adapter for wallet transactions, with an optional footer row for loading older
 * entries. Positions below items.size() are rows of type 0; when showFooter is set, the footer is
 * the single extra position after them, with type 1. onCreateViewHolder inflates each layout and
 * checks its required child views, and onBindViewHolder fills rows from Candidate items. The
 * footer reflects footerText, loading and loadMoreListener as they are when it is bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.ArrayList;

public final class WalletStatementAdapter extends RecyclerAdapter<CallbackKey> {
   /**
    * When true, rows show the plain amount in one fixed style, and a status chip appears for any
    * non-null badge, including kind 0.
    */
   public final boolean deposit;
   public LoadMoreListener loadMoreListener;
   public boolean loading;
   /**
    * This class only replaces the list, through setItems, and never changes it in place.
    */
   public ArrayList items = new ArrayList();
   /**
    * Empty text hides the footer note.
    */
   public String footerText = "";
   /**
    * Adds one footer position after the items.
    */
   public boolean showFooter;

   public WalletStatementAdapter(boolean deposit) {
      this.deposit = deposit;
   }

   @Override
   public final int getItemCount() {
      int footer;
      if (this.showFooter) {
         footer = 1;
      } else {
         footer = 0;
      }

      // Example: 5 items with the footer shown give 6 positions, and the footer sits at position
      // 5.
      return this.items.size() + footer;
   }

   @Override
   public final int getItemViewType(int position) {
      // Any position at or beyond the item count is the footer.
      if (position < this.items.size()) {
         return 0;
      }

      return 1;
   }

   @Override
   public final void onBindViewHolder(CallbackKey holder, int position) {
      // Rows bind a Candidate. Any other holder is cast to FooterHolder.
      if (holder instanceof RowHolder) {
         RowHolder rowHolder = (RowHolder)holder;
         Candidate item = (Candidate)this.items.get(position);
         HomeContentBinding binding = rowHolder.binding;
         View root = (LinearLayout)binding.root;
         TextView status = (TextView)binding.status;
         View badge = (FrameLayout)binding.badge;
         TextView amount = (TextView)binding.amount;
         ImageView badgeIcon = (ImageView)binding.badgeIcon;
         Context context = root.getContext();
         TextView title = (TextView)binding.title;
         String description = item.description;
         String descriptionText = item.description;
         // A blank or whitespace-only description shows as Transaction, and the spoken description
         // below uses the same fallback.
         String titleText = description.trim().isEmpty() ? "Transaction" : descriptionText;
         Outcome badgeInfo = item.badge;
         double value = item.amount;
         boolean credit = item.credit;
         title.setText(titleText);
         TextView date = (TextView)binding.date;
         String dateText = item.date;
         date.setText(dateText);
         boolean deposit = this.deposit;
         if (deposit) {
            // Spaces in the formatted amount become no-break spaces, so the amount is not split
            // across lines.
            amount.setText(Formats.formatAmount(value).replace(' ', '\u00a0'));
            amount.setTextColor(context.getColor(R.color.ink));
            badge.setBackgroundResource(R.drawable.bg_circle_red_soft);
            badgeIcon.setImageResource(R.drawable.ic_withdraw);
            Navigator.tint(badgeIcon, context.getColor(R.color.brand));
         } else {
            // Non-deposit rows prefix a plus or minus sign depending on credit. The colour, badge
            // background, icon and tint also follow credit or debit.
            amount.setText((credit ? "+ " : "\u2212 ").concat(Formats.formatAmount(value)).replace(' ', '\u00a0'));
            amount.setTextColor(context.getColor(credit ? R.color.credit : R.color.debit));
            badge.setBackgroundResource(credit ? R.drawable.wallet_bg_badge_credit : R.drawable.wallet_bg_badge_debit);
            badgeIcon.setImageResource(credit ? R.drawable.ic_deposit : R.drawable.ic_withdraw);
            Navigator.tint(badgeIcon, context.getColor(credit ? R.color.credit : R.color.debit));
         }

         // Deposit rows show the chip for any badge. Other rows also hide it when the badge kind
         // is 0. The same test decides below whether the label is spoken.
         if (deposit ? badgeInfo != null : badgeInfo != null && badgeInfo.kind != 0) {
            Context statusContext = status.getContext();
            byte statusKind = badgeInfo.kind;
            int background;
            int colorRes;
            int iconRes;
            // Kind 0 maps to success styling, kind 2 to error, and any other kind to warning.
            if (statusKind != 0) {
               if (statusKind != 2) {
                  background = R.drawable.bg_chip_warning;
                  colorRes = R.color.warning;
                  iconRes = R.drawable.ic_clock;
               } else {
                  background = R.drawable.bg_chip_error;
                  colorRes = R.color.error;
                  iconRes = R.drawable.ic_warning;
               }
            } else {
               background = R.drawable.bg_chip_success;
               colorRes = R.color.success;
               iconRes = R.drawable.ic_check_circle;
            }

            int color = statusContext.getColor(colorRes);
            status.setBackgroundResource(background);
            status.setTextColor(color);
            status.setText(badgeInfo.label);
            Drawable drawable = statusContext.getDrawable(iconRes);
            if (drawable != null) {
               // mutate() stops the tint from changing the drawable's shared state in other views.
               Drawable icon = drawable.mutate();
               icon.setTint(color);
               // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set here
               // to a 12dp square.
               int size = Navigator.dpToPx(statusContext, 12.0F);
               icon.setBounds(0, 0, size, size);
               status.setCompoundDrawablesRelative(icon, null, null, null);
            }

            status.setVisibility(View.VISIBLE);
         } else {
            status.setVisibility(View.GONE);
         }

         // Builds the accessibility text as comma-separated parts: optional Credit or Debit word,
         // amount, title, status label when the chip is shown, and date when it is non-empty.
         // Deposit rows leave out the Credit or Debit word.
         StringBuilder builder = new StringBuilder();
         if (!deposit) {
            builder.append(credit ? "Credit " : "Debit ");
         }

         builder.append(Formats.formatAmount(value));
         builder.append(", ");
         builder.append(descriptionText.trim().isEmpty() ? "Transaction" : descriptionText);
         if (deposit ? badgeInfo != null : badgeInfo != null && badgeInfo.kind != 0) {
            builder.append(", ");
            builder.append(badgeInfo.label);
         }

         if (!dateText.isEmpty()) {
            builder.append(", ");
            builder.append(dateText);
         }

         root.setContentDescription(builder.toString());
         return;
      }

      // Footer values are read at bind time, so changes to footerText, loading or loadMoreListener
      // appear only after the footer is bound again.
      FooterHolder footerHolder = (FooterHolder)holder;
      String note = this.footerText;
      boolean loading = this.loading;
      LoadMoreListener listener = this.loadMoreListener;
      BidSlipViews footerBinding = footerHolder.binding;
      TextView noteView = (TextView)footerBinding.note;
      Button action = (Button)footerBinding.action;
      noteView.setText(note);
      noteView.setVisibility(!note.isEmpty() ? View.VISIBLE : View.GONE);
      // While loading, the button is disabled and relabelled, so it cannot be tapped again until
      // loading ends.
      action.setEnabled(!loading);
      action.setText(loading ? R.string.wallet_loading : R.string.wallet_load_older);
      // Each bind attaches a new click listener that captures the loadMoreListener current at that
      // moment.
      action.setOnClickListener(new LoadMoreClickListener(listener, (byte)1));
   }

   @Override
   public final CallbackKey onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Type 1 inflates the footer, and every other type inflates a row.
      if (viewType == 1) {
         View footer = inflater.inflate(R.layout.wallet_list_footer, parent, false);
         // missingId always holds the id being looked up, so the report names the first child view
         // that was not found.
         int missingId = R.id.footer_action;
         Button actionButton = (Button)ViewFinder.findView(footer, R.id.footer_action);
         if (actionButton != null) {
            missingId = R.id.footer_note;
            TextView noteView = (TextView)ViewFinder.findView(footer, R.id.footer_note);
            if (noteView != null) {
               BidSlipViews footerBinding = new BidSlipViews((LinearLayout)footer, actionButton, noteView, (byte)23);
               return new FooterHolder(footerBinding);
            }
         }

         Logger2.report("Missing required view with ID: ".concat(footer.getResources().getResourceName(missingId)));
         // Returns null after reporting the missing view.
         return null;
      } else {
         View row = inflater.inflate(R.layout.wallet_statement_row, parent, false);
         // The row needs all six child views; the lookups stop at the first one that is missing.
         int missingId = R.id.row_amount;
         TextView amountView = (TextView)ViewFinder.findView(row, R.id.row_amount);
         if (amountView != null) {
            missingId = R.id.row_badge;
            FrameLayout badgeView = (FrameLayout)ViewFinder.findView(row, R.id.row_badge);
            if (badgeView != null) {
               missingId = R.id.row_badge_icon;
               ImageView badgeIconView = (ImageView)ViewFinder.findView(row, R.id.row_badge_icon);
               if (badgeIconView != null) {
                  missingId = R.id.row_date;
                  TextView dateView = (TextView)ViewFinder.findView(row, R.id.row_date);
                  if (dateView != null) {
                     missingId = R.id.row_status;
                     TextView statusView = (TextView)ViewFinder.findView(row, R.id.row_status);
                     if (statusView != null) {
                        missingId = R.id.row_title;
                        TextView titleView = (TextView)ViewFinder.findView(row, R.id.row_title);
                        if (titleView != null) {
                           HomeContentBinding rowBinding = new HomeContentBinding((LinearLayout)row, amountView, badgeView, badgeIconView, dateView, statusView, titleView);
                           return new RowHolder(rowBinding);
                        }
                     }
                  }
               }
            }
         }

         Logger2.report("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
         return null;
      }
   }

   /**
    * Copies the given list, so the caller's later changes do not reach the adapter, and null
    * becomes an empty list. The whole list is then redrawn.
    */
   public final void setItems(ArrayList list) {
      ArrayList copy;
      if (list == null) {
         copy = new ArrayList();
      } else {
         copy = new ArrayList(list);
      }

      this.items = copy;
      this.notifyDataSetChanged();
   }
}
