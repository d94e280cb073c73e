/*
 * Dispatches taps on the support screen by action: going back, confirming a support email, rating
 * in the store, sharing the app as text, opening two social pages, showing the privacy policy in a
 * web view fragment, and, for any action above 6, the consent privacy options form. Each branch
 * reads the fragment's activity, strings and listener at tap time, so the fragment must be
 * attached, or getString throws IllegalStateException.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.ump.UserMessagingPlatform;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment1;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public final class SupportClickListener implements View.OnClickListener {
    public final int action;
    public final SupportFragment fragment;

    public SupportClickListener(SupportFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: fragment.listener.goBack(); break;
            case 1: {
                String toEmail = fragment.getString(R.string.support_email);
                String emailSubject = fragment.getString(R.string.support_email_subject);

                // Wrapped in a one-element array to match the String[] recipient parameter of
                // sendSupportEmail.
                final String[] ARRAY = {toEmail};

                // Set up dialog
                LayoutInflater inflater = LayoutInflater.from(fragment.activity);
                // Inflating with a null parent works because the dialog hosts the content, but any
                // root layout params in the XML are ignored.
                View dialogContent = inflater.inflate(R.layout.dialog_location_alert, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity, R.style.QuranNoteTitleAlertDialogTheme);
                builder.setView(dialogContent);

                // Set title
                TextView dialogTitle = dialogContent.findViewById(R.id.tv_heading);
                dialogTitle.setText(fragment.getString(R.string.contact_customer_support));

                TextView dialogMessage = dialogContent.findViewById(R.id.tv_message);
                dialogMessage.setText(fragment.getString(R.string.contact_customer_support_alert));

                // Yes maps to action 1 and No to action 0, so both buttons still call
                // sendSupportEmail and differ only in the boolean flag.
                builder.setPositiveButton(R.string.yes, new ContactSupportDialogClickListener(fragment, ARRAY, emailSubject, 1));
                builder.setNegativeButton(R.string.no, new ContactSupportDialogClickListener(fragment, ARRAY, emailSubject, 0));

                // The window exists once create returns, so the rounded background is applied to
                // it before the dialog is shown.
                Dialog alertDialog = builder.create();

                //noinspection ConstantConditions
                alertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity, R.drawable.dialog_bg_12_corners));

                alertDialog.show();
                break;
            }
            case 2: {
                // If no app handles the market URI, startActivity throws
                // ActivityNotFoundException, which is caught below to show a toast.
                Uri uri = Uri.parse("market://details?id=" + fragment.activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    fragment.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.activity, R.string.unable_to_find_market_app, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3: {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Salam, download the best Muslim app for FREE now at https://download.example/\n" +
                        "Shared via Muslim & Quran Pro app for Android");
                // The chooser makes the user pick a target every time and uses the share_via
                // string as its title.
                fragment.startActivity(Intent.createChooser(sendIntent, fragment.getString(R.string.share_via)));
                break;
            }
            case 4: {
                // The page address comes from a string resource and is opened by whichever app
                // handles ACTION_VIEW for it.
                String url = fragment.getString(R.string.fb_url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                fragment.startActivity(intent);
                break;
            }
            case 5: {
                String url = fragment.getString(R.string.twitter_url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                fragment.startActivity(intent);
                break;
            }
            case 6: {
                // The keys webURL, title, color and type are the arguments the web view fragment
                // receives; type 3 is also passed to openFragment.
                Bundle bundle = new Bundle();
                bundle.putString("webURL", fragment.getString(R.string.privcay_policy_url));
                bundle.putString("title", fragment.getString(R.string.privacy_policy));
                bundle.putInt("color", Color.parseColor("#126f2a"));
                bundle.putInt("type", 3);

                Fragment privacyFragment = new WebviewFragment1();
                privacyFragment.setArguments(bundle);

                fragment.listener.openFragment(privacyFragment, 3);
                break;
            }
            // Actions 7 and above show the consent privacy options form, whose dismissal goes to a
            // listener that ignores the result.
            default: UserMessagingPlatform.showPrivacyOptionsForm(fragment.activity, new ConsentFormDismissListener()); break;
        }
    }
}
