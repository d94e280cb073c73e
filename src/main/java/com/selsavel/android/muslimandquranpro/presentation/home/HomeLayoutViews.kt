package com.selsavel.android.muslimandquranpro.presentation.home

import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import app.data.query.ObjectHolder
import app.ui.binding.MainLayoutBinding
import eightbitlab.com.blurview.BlurView

/*
 * The names under which HomeActivity and HomeUiCollector read the views of activity_home, which
 * MainLayoutBinding's BlurView constructor keeps under its shared field names (the constructor's
 * arguments, in HomeActivity.onCreate, tell which view each field holds).
 */

/** The content binding that HomeActivity keeps in its ObjectHolder; its views of the top card. */
val ObjectHolder.topCard: MainLayoutBinding get() = target as MainLayoutBinding

/** blur_date, blurred over the motion layout. */
val MainLayoutBinding.titleView: BlurView get() = secondGroup as BlurView
val MainLayoutBinding.bottomPanel: BlurView get() = firstGroup as BlurView
val MainLayoutBinding.middlePanel: BlurView get() = firstSection as BlurView
val MainLayoutBinding.rightPanel: BlurView get() = secondSection as BlurView
val MainLayoutBinding.topPanel: BlurView get() = thirdSection as BlurView
val MainLayoutBinding.extraPanelR: BlurView get() = fourthSection as BlurView
val MainLayoutBinding.leftPanel: BlurView get() = fifthSection as BlurView
val MainLayoutBinding.toolbar: BlurView get() = sixthSection as BlurView
val MainLayoutBinding.extraPanelQ: BlurView get() = seventhSection as BlurView

/** The content view, a MotionLayout. */
val MainLayoutBinding.subtitleView: MotionLayout get() = fourthWidget as MotionLayout
val MainLayoutBinding.scroller: HorizontalScrollView get() = fifthWidget as HorizontalScrollView
/** The topCard frame, source of the panels' blur. */
val MainLayoutBinding.topCard: ViewGroup get() = sixthWidget as ViewGroup
val MainLayoutBinding.backButton: ImageButton get() = primaryControl as ImageButton
val MainLayoutBinding.listView: ImageButton get() = firstWidget as ImageButton
val MainLayoutBinding.infoView: ImageButton get() = secondWidget as ImageButton

val MainLayoutBinding.tvAllPrayers: TextView get() = titleText
val MainLayoutBinding.tvDate: TextView get() = subtitleText
val MainLayoutBinding.tvLogPrayer: TextView get() = firstLabel
val MainLayoutBinding.tvPrayer: TextView get() = secondLabel
val MainLayoutBinding.tvPrayerCounter: TextView get() = thirdLabel
val MainLayoutBinding.actionMenu: TextView get() = firstItem as TextView
val MainLayoutBinding.tvPrayerTime: TextView get() = secondItem as TextView
val MainLayoutBinding.tvPrayerTitle: TextView get() = thirdItem as TextView
val MainLayoutBinding.actionSettings: TextView get() = middleView as TextView
val MainLayoutBinding.tvShareDescription: TextView get() = trailingView as TextView

/** The top card's texts and background image, as HomeUiCollector reads them. */
val MainLayoutBinding.tertiaryText: TextView get() = tvPrayerTitle
val MainLayoutBinding.detailText: TextView get() = tvPrayer
val MainLayoutBinding.secondaryText: TextView get() = tvPrayerTime
val MainLayoutBinding.captionText: TextView get() = tvPrayerCounter
val MainLayoutBinding.actionView: ImageView get() = leadingView as ImageView
