/*
 * Shows one baby name in a detail screen and suggests ten similar names of the same gender.
 * onCreateView reads the Name from the arguments, fills the views, runs a blocking Room query for
 * candidate names, scores each against the shown name by averaging a normalized Levenshtein
 * similarity with a Jaro-Winkler similarity, then sorts them and keeps the first ten. Tapping a
 * suggestion calls openNestedName, which pushes a new instance of this fragment onto the host
 * bottom sheet's navigator stack. Pronunciation audio is fetched through the audio view model and
 * played by a MediaPlayer that is created with each view and released in onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name
import app.ui.binding.FragmentIslamicBabyNameBinding
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadObserver
import audio.AsmaAlHusnaViewModel
import app.bookmark.AndroidHelper as BabyNameDaoImpl
import core.HomeUtils as DialogUtils
import network.NetworkUtils
import app.bridge.RoomQueryRunner as DaoQuery
import app.settings.SettingsViewModel
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Stack

class IslamicBabyNameFragment : Fragment() {

    /**
     * Set from the "name" argument in onCreateView; downloadAudio reads it without a null check,
     * so it must run after the view is created.
     */
    lateinit var name: Name
    /**
     * Exposed as a plain field; set to null in onDestroyView, so code that dereferences it must
     * not run after the view is gone.
     */
    @JvmField
    var binding: FragmentIslamicBabyNameBinding? = null
    var mediaPlayer: MediaPlayer? = null
    var hostContext: Context? = null
    var hostActivity: FragmentActivity? = null
    lateinit var viewModel: SettingsViewModel
    /**
     * Playback flags exposed as plain fields; stopPlayback and startPlayback keep them in step
     * with the loading indicator.
     */
    @JvmField
    var isPlaying = false
    @JvmField
    var isLoading = false

    /**
     * Holds the ten suggestions in display order, so openNestedName's position matches the tvName1
     * to tvName10 slots (0 to 9).
     */
    var suggestedNames: ArrayList<Name>? = null

    @JvmField
    var bottomSheet: IslamicBabyNameBottomSheet? = null
    lateinit var audioViewModel: AsmaAlHusnaViewModel

    /**
     * Requires a MediaPlayer, which onCreateView always creates; it also hides the progress
     * indicator and clears isLoading, so a stop during loading leaves no spinner behind.
     */
    fun stopPlayback() {
        mediaPlayer!!.stop()
        isPlaying = false
        binding!!.pgLoading.visibility = View.GONE
        isLoading = false
    }

    /**
     * prepare() loads the source synchronously, so this blocks the caller until the audio is
     * ready, and it throws IOException if the source cannot be read.
     */
    @Throws(IOException::class)
    fun startPlayback(url: String) {
                // Recreates the player when it is missing, so a call after it was cleared still
                // works.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                }
        mediaPlayer!!.reset()
        mediaPlayer!!.reset()
                mediaPlayer!!.setDataSource(url)
        mediaPlayer!!.prepare()
        mediaPlayer!!.start()
        isPlaying = true
        binding!!.pgLoading.visibility = View.GONE
        isLoading = false
    }

    /**
     * Opens the suggestion at position (0 to 9) as a nested copy of this screen, marked with
     * isNested so it shows a back button.
     */
    fun openNestedName(position: Int) {
        val bundle = Bundle()
        bundle.putSerializable("name", suggestedNames!![position])
        bundle.putBoolean("isNested", true)
        val nameFragment: Fragment = IslamicBabyNameFragment()
        nameFragment.arguments = bundle
        val navigator = bottomSheet!!.navigator
        // The navigator's primary stack is treated as this fragment stack; the new fragment is
        // pushed before replaceFragment, so the size passed already counts it.
        val mFragmentStack: Stack<Fragment> = navigator.primary as Stack<Fragment>
        mFragmentStack.push(nameFragment)
        // The last argument is 0 only when the pushed fragment is the sole entry in the stack, and
        // 1 otherwise.
        if (mFragmentStack.size == 1) {
            navigator.replaceFragment(nameFragment, mFragmentStack.size, 0)
        } else {
            navigator.replaceFragment(nameFragment, mFragmentStack.size, 1)
        }
    }

    /**
     * Keeps the context and activity for later network checks, dialogs and the bottom sheet
     * lookup.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostContext = context
        hostActivity = getActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        audioViewModel = ViewModelProvider(this)[AsmaAlHusnaViewModel::class.java]
        audioViewModel.initialize()

        val view: View = inflater.inflate(R.layout.fragment_islamic_baby_name, container, false)
        val binding: FragmentIslamicBabyNameBinding = FragmentIslamicBabyNameBinding.bind(view)
        this.binding = binding

        // The host must be an IslamicBabyNameBottomSheet, either as the parent fragment or as the
        // activity; otherwise the cast throws.
        if (getParentFragment() != null) {
            bottomSheet = getParentFragment() as IslamicBabyNameBottomSheet
        } else {
            bottomSheet = hostActivity as IslamicBabyNameBottomSheet?
        }

        // A new player is made for each view and gets a completion listener bound to this
        // fragment; onDestroyView releases it.
        this.mediaPlayer = MediaPlayer()
        mediaPlayer!!.setOnCompletionListener(IslamicBabyNameCompletionListener(this))

        isLoading = false
        isPlaying = false

        // The arguments must hold a Serializable Name under "name"; a missing bundle or key makes
        // this throw.
        val arguments = getArguments()!!
        name = arguments.getSerializable("name") as Name
        val tvName: TextView = binding.tvName
        tvName.text = name!!.name
        val gender: String
        // Gender 0 takes the boy branch; any other value takes the girl branch.
        if (name!!.gender == 0) {
            binding.imgGender.setImageResource(R.drawable.ic_baby_boy)
            gender = getString(R.string.boy)
            binding.tvGender.setText(R.string.gender_boy)
            binding.tvNameInitial.setTextColor(Color.parseColor("#4a90cc"))
        } else {
            binding.imgGender.setImageResource(R.drawable.ic_baby_girl)
            gender = getString(R.string.girl)
            binding.tvGender.setText(R.string.gender_girl)
            binding.tvNameInitial.setTextColor(Color.parseColor("#fe9daf"))
        }
        // Takes the first character, so the name must not be empty.
        binding.tvNameInitial.setText(name!!.name.substring(0, 1).uppercase(Locale.getDefault()))
        binding.tvOrigin.text = getString(R.string.origin_, name!!.origin)

        if (name!!.isBookmarked) {
            (binding.bookmark as ImageView).setImageResource(R.drawable.ic_verse_bookmark)
        } else {
            (binding.bookmark as ImageView).setImageResource(R.drawable.ic_verse_unbookmark)
        }

        // Deletable names get no play button.
        if (name!!.isDeletable) {
            binding.play.visibility = View.GONE
        } else {
            binding.play.visibility = View.VISIBLE
        }

        binding.tvMeaning.text = name!!.meaning
        // Length buckets: more than 8 characters is long, 5 to 8 is medium, 4 or fewer is small;
        // for example "Muhammad" (8) is medium.
        val length = name!!.name.length
        val nameLength: String = if (length > 8) {
            getString(R.string._long)
        } else if (length > 4) {
            getString(R.string._medium)
        } else {
            getString(R.string.small)
        }
        // Stored details win; otherwise the text is built from the format string, with arguments
        // in the order the resource expects.
        if (name!!.details != null) {
            binding.tvDetails.text = name!!.details
        } else {
            binding.tvDetails.text = getString(
                R.string.baby_name_details,
                name!!.name,
                gender,
                name!!.origin,
                name!!.name,
                name!!.meaning,
                nameLength,
                name!!.name.length
            )
        }
        binding.close.setOnClickListener(IslamicBabyNameClickListener(this, 0))

        // The back button shows only when isNested is present and true, which openNestedName
        // always sets.
        if (arguments.containsKey("isNested") && arguments.getBoolean("isNested", true)) {
            binding.back.visibility = View.VISIBLE
            binding.back.setOnClickListener(IslamicBabyNameClickListener(this, 9))
        } else {
            binding.back.visibility = View.GONE
        }

        // The integer passed to each IslamicBabyNameClickListener selects which action that
        // listener runs for this fragment.
        binding.bookmark.setOnClickListener(IslamicBabyNameClickListener(this, 10))
        binding.play.setOnClickListener(IslamicBabyNameClickListener(this, 11))

        // Runs DaoQuery for the shown gender synchronously against the repository's RoomDatabase,
        // so onCreateView waits for the candidate list.
        val names: List<Name> = performBlocking(
            (viewModel.repository.target as BabyNameDaoImpl).first as RoomDatabase,
            true,
            false,
            DaoQuery(name!!.gender, 22)
        ) as List<Name>
        val rankedNameList = ArrayList<NameScore>()

        for (currentName in names) {
            // Names whose text equals the shown name are left out of the suggestions.
            if (currentName.name == name!!.name) {
                continue
            }
            val originalStr = name!!.name
            val alt = currentName.name
            // Score is the mean of the normalized Levenshtein and the Jaro-Winkler similarity
            val score: Double
            if (originalStr === alt) {
                score = 0.0
            } else {
                // Two-row Levenshtein: currentRow[j+1] is the edit distance between the first i+1
                // characters and the first j+1 characters, taking the diagonal on a match and
                // otherwise 1 plus the smallest of substitution, deletion and insertion. The final
                // cell divided by the longer length gives a similarity; "ali" against "alia" has
                // distance 1 over 4, so 0.75.
                val levenshtein = run {
                    val maxLength = Math.max(originalStr.length, alt.length)
                    val first = originalStr.toCharArray()
                    val second = alt.toCharArray()
                    val emptyRow = IntArray(second.size + 1)
                    Arrays.fill(emptyRow, 0)
                    var previousRow = IntArray(second.size + 1) { it }
                    for (i in first.indices) {
                        val firstChar = first[i]
                        val currentRow = IntArray(second.size + 1)
                        currentRow[0] = i + 1
                        System.arraycopy(emptyRow, 1, currentRow, 1, second.size)
                        for (j in second.indices) {
                            currentRow[j + 1] = if (firstChar == second[j]) {
                                previousRow[j]
                            } else {
                                Math.min(Math.min(previousRow[j], previousRow[j + 1]), currentRow[j]) + 1
                            }
                        }
                        previousRow = currentRow
                    }
                    1.0 - previousRow[previousRow.size - 1].toDouble() / maxLength
                }
                // Jaro-Winkler: characters match when equal and within matchRange positions, each
                // character of alt used once. For "ali" against "alia", matchRange is 4/2-1 = 1,
                // all 3 characters match with no transpositions, so jaro = (1 + 3/4 + 1)/3 ≈
                // 0.917.
                val jaroWinkler = run {
                    val firstLength = originalStr.length
                    val secondLength = alt.length
                    if (firstLength == 0) {
                        if (secondLength == 0) 1.0 else 0.0
                    } else {
                        val first = originalStr.toCharArray()
                        val second = alt.toCharArray()
                        val matchRange = Math.max(firstLength, secondLength) / 2 - 1
                        val firstMatched = BooleanArray(firstLength)
                        Arrays.fill(firstMatched, false)
                        val secondMatched = BooleanArray(secondLength)
                        Arrays.fill(secondMatched, false)
                        var matches = 0
                        for (i in 0 until firstLength) {
                            var j = Math.max(0, i - matchRange)
                            val end = Math.min(i + matchRange + 1, secondLength)
                            while (j < end) {
                                if (!secondMatched[j] && first[i] == second[j]) {
                                    firstMatched[i] = true
                                    secondMatched[j] = true
                                    matches++
                                    break
                                }
                                j++
                            }
                        }
                        if (matches != 0) {
                            var transpositions = 0
                            var k = 0
                            // Walks the matched characters of both strings in order; each pair
                            // that differs counts as one transposition.
                            for (i in 0 until firstLength) {
                                if (firstMatched[i]) {
                                    while (!secondMatched[k]) {
                                        k++
                                    }
                                    if (first[i] != second[k]) {
                                        transpositions++
                                    }
                                    k++
                                }
                            }
                            val matchCount = matches.toDouble()
                            val jaro = ((matchCount - transpositions / 2) / matchCount +
                                    (matchCount / secondLength + matchCount / firstLength)) / 3.0
                            val minLength = Math.min(originalStr.length, alt.length)
                            // The common prefix adds up to 4 × 0.1 of the remaining gap; "ali" and
                            // "alia" share 3 characters, giving 0.917 + 0.083 × 0.3 ≈ 0.942.
                            var prefix = 0
                            while (prefix < minLength && originalStr[prefix] == alt[prefix]) {
                                prefix++
                            }
                            (1.0 - jaro) * (Math.min(4, prefix) * 0.1) + jaro
                        } else {
                            0.0
                        }
                    }
                }
                // For "ali" against "alia" this is (0.75 + 0.942) / 2 ≈ 0.846.
                score = (levenshtein + jaroWinkler) / 2.0
            }
            val scoredName = NameScore()
            scoredName.name = currentName
            scoredName.score = score
            rankedNameList.add(scoredName)

        }
        // The order, and so which ten names are suggested, comes from NameScore's own comparison
        // of scores.
        Collections.sort(rankedNameList)
        // Reads the first ten ranked entries by index, so the query must return at least ten names
        // other than the shown one.
        val allSuggestedNames = ArrayList<Name>()
        for (i in 0 until 10) {
            val suggestedName = rankedNameList[i].name
            allSuggestedNames.add(suggestedName)

            // Each index fills its matching slot, tvName1 to tvName10, in ranked order.
            when (i) {
                0 -> {
                    binding.tvName1.setText(suggestedName.name)
                }

                1 -> {
                    binding.tvName2.setText(suggestedName.name)
                }

                2 -> {
                    binding.tvName3.setText(suggestedName.name)
                }

                3 -> {
                    binding.tvName4.setText(suggestedName.name)
                }

                4 -> {
                    binding.tvName5.setText(suggestedName.name)
                }

                5 -> {
                    binding.tvName6.setText(suggestedName.name)
                }

                6 -> {
                    binding.tvName7.setText(suggestedName.name)
                }

                7 -> {
                    binding.tvName8.setText(suggestedName.name)
                }

                8 -> {
                    binding.tvName9.setText(suggestedName.name)
                }

                9 -> {
                    binding.tvName10.setText(suggestedName.name)
                }
            }
        }
        suggestedNames = allSuggestedNames

        // Each slot gets its own listener code; tvName1 and tvName2 use 12 and 13, while tvName3
        // to tvName10 use 1 to 8.
        binding.tvName1.setOnClickListener(IslamicBabyNameClickListener(this, 12))
        binding.tvName2.setOnClickListener(IslamicBabyNameClickListener(this, 13))
        binding.tvName3.setOnClickListener(IslamicBabyNameClickListener(this, 1))
        binding.tvName4.setOnClickListener(IslamicBabyNameClickListener(this, 2))
        binding.tvName5.setOnClickListener(IslamicBabyNameClickListener(this, 3))
        binding.tvName6.setOnClickListener(IslamicBabyNameClickListener(this, 4))
        binding.tvName7.setOnClickListener(IslamicBabyNameClickListener(this, 5))
        binding.tvName8.setOnClickListener(IslamicBabyNameClickListener(this, 6))
        binding.tvName9.setOnClickListener(IslamicBabyNameClickListener(this, 7))
        binding.tvName10.setOnClickListener(IslamicBabyNameClickListener(this, 8))

        return view
    }

    /**
     * Clears the binding and the audio view model, then releases the player; a later call to
     * stopPlayback or startPlayback would dereference the cleared binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        audioViewModel.clear()
        mediaPlayer!!.release()
    }

    /**
     * Checks connectivity first and shows a no-connection dialog instead of fetching when offline.
     */
    fun downloadAudio(notify: Int) {
        if (NetworkUtils.isConnected(hostContext)) {
            // The file name is a gender letter plus mainId; for example, gender 0 with mainId 15
            // gives "B15.mp3".
            val audioFile: String = if (name.gender == 0) {
                "B" + name.mainId + ".mp3"
            } else {
                "G" + name.mainId + ".mp3"
            }

            // Observing with viewLifecycleOwner ties the AudioDownloadObserver, which gets notify,
            // 1 and this fragment, to the view's lifetime.
            audioViewModel.fetchAudio("https://cdn.babyaudio.example/islamicbabynames/Audio/" + audioFile).observe(
                viewLifecycleOwner, AudioDownloadObserver(
                    notify, 1, this
                )
            )
        } else {
            DialogUtils.showDialogAlert(
                hostContext,
                getString(R.string.no_internet_connection),
                null
            )
        }
    }

}
