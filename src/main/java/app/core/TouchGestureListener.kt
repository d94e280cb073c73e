/*
 * Routes touch gestures to one of several screens, picking a branch by the integer type fixed at
 * construction and casting the untyped target to the class that branch expects. A type paired with
 * the wrong target class throws ClassCastException at the branch's first cast. Double taps toggle
 * zoom on an image view and scrolls drive a side index. Single taps find the row or swipe button
 * under the finger and act on it: they delete or edit records, open place screens or select a
 * calendar event. The listener keeps no state of its own; each branch reads and writes its
 * target's views, adapters, lists and view model, and any type without a branch falls back to the
 * default SimpleOnGestureListener result.
 */
package app.core

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Environment
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.bridge.RoomQueryRunner
import app.calendar.CalendarMonthPagerAdapter
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ZoomableImageView
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.FileDownloadTask
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahBooksActivity
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SwipeToDeleteCallBack as SwipeDeleteCallback
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.BookPage
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjBook
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.IslamicBabyNamesActivity
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.SwipeToDeleteCallBack as SwipeToDeleteCallback
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.SwipeItemHolder
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.BabyNameItem
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.EventsSwipeCallback
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.SwipeActionCallback
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.AllIslamicPlacesFragment
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.CategoriesFragment
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlaceDetailsFragment
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesListFragment
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.PlaceCategoryTapTarget
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.PlaceGroup
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.SwipeToDeleteCallBack as TasbeehSwipeCallback
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.SwipeToDeleteCallback as ZakatSwipeCallback
import com.selsavel.android.muslimandquranpro.util.YearView
import calendar.CrashlyticsHolder as EventsDaoImpl
import files.AudioFileUtils
import org.joda.time.DateTime
import tasbeehdao.CategorySummaryBinding
import app.settings.TasbeehSession
import app.tasks.ArrayWriteTask
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat
import app.zakat.task.ZakatSaveTask

/**
 * Gesture listener shared by several screens; [type] tells which kind of [target] it serves.
 */
class TouchGestureListener(
    val target: Any,
    val type: Int
) : GestureDetector.SimpleOnGestureListener() {

    private fun handleEvent(event: MotionEvent) {}

    /**
     * Type 1 toggles a ZoomableImageView between its minimum and maximum scale. Types 6, 7 and 8
     * consume the double tap without acting, and every other type gets the default false.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (type) {
            1 -> {
                val view = target as ZoomableImageView
                // The old scale is kept so the relative factor can be computed after saveScale
                // changes.
                val fromScale = view.saveScale
                // Only a scale exactly equal to maxScale goes back to minScale; any other scale,
                // such as 1.7 with min 1 and max 3, jumps to maxScale.
                view.saveScale = if (view.saveScale == view.maxScale) {
                    view.minScale
                } else {
                    view.maxScale
                }

                // This is a relative factor for the matrix: going from 1 to 3 gives 3, and going
                // from 3 to 1 gives 1/3.
                val scaleFactor = view.saveScale / fromScale

                // Overflow is how far the scaled image exceeds the view. For example, origWidth
                // 400 at scale 3 in a 600-wide view gives 600, and the value turns negative when
                // the image is smaller than the view.
                view.overflowX =
                    view.origWidth * view.saveScale - view.width.toFloat()
                view.overflowY =
                    view.origHeight * view.saveScale - view.height.toFloat()

                // If the scaled image no longer exceeds the view in either dimension, or is back
                // at minScale, it is refitted instead of scaled about the tap point.
                if (view.origWidth * view.saveScale <= view.width.toFloat()
                    || view.origHeight * view.saveScale <= view.height.toFloat()
                    || view.saveScale == view.minScale
                ) {
                    view.fitImageToView()
                } else {
                    // Scaling about the tap coordinates keeps the content under the finger in
                    // place while zooming in.
                    view.zoomMatrix.postScale(scaleFactor, scaleFactor, e.x, e.y)
                }

                return true
            }
            6, 7, 8 -> return true
            else -> return super.onDoubleTap(e)
        }
    }

    /**
     * Type 0 maps a tap on a YearView to the month rectangle it hit and reports that month to the
     * view's listener.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean = when (type) {
        0 -> {
            val view = target as YearView
            // Without a listener nothing is computed, but the tap is still consumed by returning
            // true.
            if (view.monthGestureListener != null) {
                val x = e.x.toInt()
                val y = e.y.toInt()
                // The value 0 marks that no month rectangle contained the tap.
                var millis = 0L

                // The rectangle at index i stands for month i + 1. The coordinates are truncated
                // to ints because the bounds are tested with integer contains.
                for (i in 0 until view.monthBounds.size) {
                    if (view.monthBounds[i].contains(x, y)) {
                        val selectedDate = DateTime()
                        val year = view.year
                        // Joda clamps the current day when the month changes, and
                        // withDayOfMonth(1) then moves to the first day. The current time of day
                        // is kept, so a tap on index 1 yields the first of February of view.year
                        // at the present clock time.
                        val date = selectedDate.withYear(year).withMonthOfYear(i + 1)
                        millis = date.withDayOfMonth(1).millis
                        break
                    }
                }

                if (millis != 0L) {
                    view.monthGestureListener!!.onTick(millis)
                    // The view is redrawn after the callback so it shows whatever state the
                    // callback changed.
                    view.invalidate()
                }
            }
            true
        }
        else -> super.onSingleTapUp(e)
    }

    /**
     * The detector calls this only once a double tap has been ruled out, so each branch acts once
     * per distinct tap.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean = when (type) {
        // Type 2 resets a downloaded book when its revealed swipe button is tapped. It deletes the
        // file, marks the book as not downloadable, gives it a fresh download task and refreshes
        // both the adapter and the swipe callback's list.
        2 -> {
            val x = event.x
            val y = event.y
            val callback = target as SwipeDeleteCallback
            // The first pending item whose bounds contain the tap wins, and items with null bounds
            // are skipped.
            for (item in callback.pendingItems as List<BookPage>) {
                if (item.pageBounds?.contains(x, y) == true) {
                    val position = item.pageIndex
                    val activity = item.listener as HajjAndUmrahBooksActivity
                    val book = activity.bookItems[position] as HajjBook
                    AudioFileUtils.deleteDownloadedFile(activity, book.imageName)
                    book.downloadable = false
                    // The new task targets the file imageName.pdf inside bookDirectory under the
                    // app's external downloads folder.
                    book.downloadTask = FileDownloadTask(
                        0,
                        book.title,
                        activity.basePath,
                        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path + "/" + activity.bookDirectory,
                        book.imageName + ".pdf"
                    )
                    activity.bookAdapter.updateBook(position, book)
                    val swipeCallback = activity.bookListManager
                    swipeCallback.swipeEnabled = false
                    swipeCallback.items.set(position, book)
                    swipeCallback.swipeEnabled = true
                    break
                }
            }
            true
        }
        // Type 4 passes the name of the tapped swiped row to the row's listener. The name is read
        // from the owner's items at the holder's position.
        4 -> {
            val x = event.x
            val y = event.y
            val callback = target as SwipeToDeleteCallback
            for (item in callback.pendingItems as List<SwipeItemHolder>) {
                if (item.bounds?.contains(x, y) == true) {
                    item.listener.onNameSelected((item.owner.items[item.position] as BabyNameItem).name)
                    break
                }
            }
            true
        }
        // Type 5 handles the events list's swipe buttons. Action type 0 deletes the event with
        // that row's id, and any other action type opens the edit sheet prefilled with that event
        // and redraws the row.
        5 -> {
            val swipeCallBack = target as SwipeActionCallback
            for (button in swipeCallBack.buttons) {
                if (button.bounds?.contains(event.x, event.y) == true) {
                    val action = button.onClick
                    val position = button.position
                    when (action.type) {
                        0 -> {
                            val eventsCallback = action.value as EventsSwipeCallback
                            val activity = eventsCallback.activity2
                            val viewModel = activity.viewModel
                            val id = activity.events[position].getId()
                            // Room's performBlocking runs RoomQueryRunner on the events database
                            // synchronously, as a write (not read-only) inside a transaction.
                            // loadEvents therefore runs only after the query has finished.
                            androidx.room.util.performBlocking(
                                (viewModel.repository.eventDao as EventsDaoImpl).database as androidx.room.RoomDatabase,
                                false,
                                true,
                                RoomQueryRunner(id, 25)
                            )
                            eventsCallback.activity2.loadEvents()
                        }
                        else -> {
                            val eventsCallback = action.value as EventsSwipeCallback
                            val activity = eventsCallback.activity2
                            activity.showCreateEventSheet(position, activity.events[position])
                            eventsCallback.activity2.adapter.notifyItemChanged(position)
                        }
                    }
                    break
                }
            }
            true
        }
        // Type 6 opens the list screen for the tapped category group.
        6 -> {
            // findChildViewUnder returns null when the tap falls outside any row, and the tap is
            // then consumed without action.
            val view = ((target as AllIslamicPlacesFragment).binding!!.f as RecyclerView)
                .findChildViewUnder(event.x, event.y)
            if (view != null) {
                target.run {
                    val position = (binding!!.f as RecyclerView).getChildAdapterPosition(view)
                    // The list shows places, one group of places per category.
                    val group = (places as List<Any>)[position] as PlaceGroup
                    // The host activity's map height is saved on the fragment before the new
                    // fragment is shown.
                    savedSheetHeight = (hostListener as IslamicPlacesActivity).getMapHeight()
                    val fragment = IslamicPlacesListFragment().apply {
                        arguments =
                            Bundle().apply {
                                // The numeric category goes under "id". Ids 1 to 14 map to
                                // localized titles, and any other id sends an empty title.
                                putInt("id", group.category)
                                putString(
                                    "category",
                                    when (group.category) {
                                        1 -> this@run.hostActivity!!.getString(R.string.mosques)
                                        2 -> this@run.hostActivity!!.getString(R.string.halal_food)
                                        3 -> this@run.hostActivity!!.getString(R.string.butcher_shops)
                                        4 -> this@run.hostActivity!!.getString(R.string.book_stores)
                                        5 -> this@run.hostActivity!!.getString(R.string.schools)
                                        6 -> this@run.hostActivity!!.getString(R.string.colleges_universities)
                                        7 -> this@run.hostActivity!!.getString(R.string.clothing_stores)
                                        8 -> this@run.hostActivity!!.getString(R.string.shop_services)
                                        9 -> this@run.hostActivity!!.getString(R.string.cultural_center)
                                        10 -> this@run.hostActivity!!.getString(R.string.spiritual_centers)
                                        11 -> this@run.hostActivity!!.getString(R.string.museums)
                                        12 -> this@run.hostActivity!!.getString(R.string.conferences)
                                        13 -> this@run.hostActivity!!.getString(R.string.conventions)
                                        14 -> this@run.hostActivity!!.getString(R.string.libraries)
                                        else -> ""
                                    }
                                )
                                putDouble("latitude", this@run.latitude)
                                putDouble("longitude", this@run.longitude)
                                // Places travel as a JSON string, so the receiving fragment has to
                                // parse them back into the matching type.
                                putString("islamicPlaces", Gson().toJson(group.places))
                            }
                    }
                    this.activityListener.showFragment(fragment)
                }
            }
            true
        }
        // Type 7 opens the tapped category by its id and title.
        7 -> {
            val view = ((target as CategoriesFragment).binding.rv as RecyclerView)
                .findChildViewUnder(event.x, event.y)
            if (view != null) {
                target.run {
                    val position = (binding.rv as RecyclerView).getChildAdapterPosition(view)
                    val category = categories[position] as PlaceCategoryTapTarget
                    openCategory(category.id, category.title)
                }
            }
            true
        }
        // Type 8 opens the details screen for the tapped place, passing the place as a
        // Serializable extra together with the coordinates.
        8 -> {
            val view =
                ((target as IslamicPlacesListFragment).binding!!.bottomLeftSize as RecyclerView)
                    .findChildViewUnder(event.x, event.y)
            if (view != null) {
                target.run {
                    val position = (binding!!.bottomLeftSize as RecyclerView).getChildAdapterPosition(view)
                    val place = places[position] as IslamicPlace
                    // The map height is stored as peekHeight before the details fragment is shown.
                    peekHeight = (listener as IslamicPlacesActivity).getMapHeight()
                    val fragment = IslamicPlaceDetailsFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("place", place)
                            putDouble("latitude", this@run.latitude)
                            putDouble("longitude", this@run.longitude)
                        }
                    }
                    this.host!!.showFragment(fragment)
                }
            }
            true
        }
        // Type 9 deletes the tasbeeh session under the tapped swipe action. It removes the session
        // from the sheet's list, starts the database task and removes the matching row from the
        // adapter with a removal animation.
        9 -> {
            val callback = target as TasbeehSwipeCallback
            for (action in callback.actions) {
                if (action.bounds?.contains(event.x, event.y) == true) {
                    val sheet = action.sheet
                    val position = action.position
                    // The id must be read before removeAt; after the removal, the same position
                    // points at the next session.
                    val id = (sheet.items[position] as TasbeehSession).getId()
                    sheet.items.removeAt(position)
                    val repository = sheet.viewModel.repository
                    val task = ArrayWriteTask(repository.target as CategorySummaryBinding, 1)
                    // The task casts its parameters to Integer[], so a typed array is spread.
                    task.execute(*arrayOf(id))
                    val adapter = sheet.tajweedAdapter
                    // The adapter keeps its own list, which must stay index-aligned with
                    // sheet.items, or this position would remove a different row.
                    adapter.items!!.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    sheet.adapter.items = sheet.items
                    break
                }
            }
            true
        }
        // Type 10 deletes the tapped zakat entry. It starts the database task with the entry, then
        // removes the entry from the activity's list and passes that list to the adapter and the
        // item helper.
        10 -> {
            val x = event.x
            val y = event.y
            val callback = target as ZakatSwipeCallback
            for (button in callback.currentButtons) {
                if (button.rect?.contains(x, y) == true) {
                    val position = button.position
                    val activity = button.owner as ZakatActivity
                    // The entry is taken before removeAt, so the task receives the object that is
                    // being dropped.
                    val zakat = (activity.items as MutableList<Any?>)[position] as Zakat
                    val repository = activity.viewModel.repository
                    // The task casts its parameters to Zakat[], so a typed array is spread.
                    ZakatSaveTask(repository.daoSession, 0).execute(*arrayOf(zakat))
                    (activity.items as MutableList<Any?>).removeAt(position)
                    val adapter = activity.adapter
                    adapter.items = activity.items
                    // notifyDataSetChanged rebinds the whole list; unlike type 9, there is no
                    // per-row removal notice.
                    adapter.notifyDataSetChanged()
                    // The item helper gets the same list, so its swipe positions match the
                    // adapter's.
                    activity.itemHelper.items = activity.items
                    break
                }
            }
            true
        }
        // Type 12 selects a tapped event in the month summary list. It finds the event's day in
        // the visible month page and in the full event list, updates both selections, scrolls to
        // the match and refreshes the date header.
        12 -> {
            val view =
                ((target as CalendarMonthActivity).binding.summaryText as RecyclerView)
                    .findChildViewUnder(event.x, event.y)
            if (view != null) {
                target.run {
                    val selectedEvent =
                        currentEvents[(binding.summaryText as RecyclerView).getChildAdapterPosition(view)]
                    val eventPosition =
                        (binding.summaryText as RecyclerView).getChildAdapterPosition(view)
                    // The visible month page is looked up by tagging it with currentPage.
                    val monthView = (binding.spacerView as ViewPager)
                        .findViewWithTag<CalendarMonthPagerAdapter>(currentPage)
                    // Falls back to the first item when no day matches.
                    val monthPosition = monthView.events
                        .indexOfFirst { it.getDay() == selectedEvent.getDay() }
                        .coerceAtLeast(0)
                    monthView.adapter.let {
                        it.selectedPosition = monthPosition
                        it.notifyDataSetChanged()
                    }
                    // The same day search runs over the full events list and uses the same
                    // fallback to index 0.
                    val monthIndex = events
                        .indexOfFirst { it.getDay() == selectedEvent.getDay() }
                        .coerceAtLeast(0)
                    // The header date comes from the matched item, so under the fallback it shows
                    // the first event's date rather than the tapped one.
                    val day = events[monthIndex].getDay()
                    val month = events[monthIndex].getMonth()
                    val year = events[monthIndex].getYear()
                    monthAdapter.apply {
                        selectedPosition = monthIndex
                        notifyDataSetChanged()
                    }
                    // The labelText list is scrolled to the matched index, using a fresh
                    // RecyclerView.State.
                    calendarLayoutManager.smoothScrollToPosition(
                        binding.labelText as RecyclerView,
                        RecyclerView.State(),
                        monthIndex
                    )
                    // The tapped row becomes the event selection while highlightedDay is reset to
                    // -1.
                    eventAdapter.apply {
                        selectedPosition = eventPosition
                        highlightedDay = -1
                        notifyDataSetChanged()
                    }
                    // The header is updated last, once all selections point at the chosen date.
                    updateDateHeader(year, month, day)
                }
            }
            true
        }
        else -> super.onSingleTapConfirmed(event)
    }

    /**
     * Type 0 consumes flings, and every other type gets the default false.
     */
    override fun onFling(
        event1: MotionEvent?,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean = when (type) {
        0 -> {
            true
        }
        else -> super.onFling(event1, event2, velocityX, velocityY)
    }

    /**
     * Type 3 moves the static touch coordinates held by IslamicBabyNamesActivity. distanceX is the
     * previous position minus the current one, so touchX 50 with distanceX 10 becomes 40.
     */
    override fun onScroll(
        event1: MotionEvent?,
        event2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = when (type) {
        0 -> {
            true
        }
        3 -> {
            IslamicBabyNamesActivity.touchX -= distanceX
            IslamicBabyNamesActivity.touchY -= distanceY
            // The side index scrolls only while both coordinates stay non-negative. The super call
            // still returns the default false, so the scroll is not reported as consumed.
            if (IslamicBabyNamesActivity.touchX >= 0f && IslamicBabyNamesActivity.touchY >= 0f) {
                (target as IslamicBabyNamesActivity).scrollToSideIndexPosition()
            }
            super.onScroll(
                event1,
                event2,
                distanceX,
                distanceY,
            )
        }
        else -> super.onScroll(event1, event2, distanceX, distanceY)
    }

    /**
     * Type 0 returns true from onDown. Where a view's onTouchEvent returns the detector's result,
     * this is what keeps the rest of the gesture, including onSingleTapUp, arriving.
     */
    override fun onDown(e: MotionEvent): Boolean = when (type) {
        0 -> {
            true
        }
        else -> super.onDown(e)
    }

    /**
     * Type 0 ignores long presses, and other types get the default behaviour.
     */
    override fun onLongPress(e: MotionEvent) {
        when (type) {
            0 -> {
            }
            else -> super.onLongPress(e)
        }
    }
}
