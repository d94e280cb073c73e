/*
 * Steps a saved mosque index through a fixed cycle and publishes the matching mosque to uiState.
 * The index is read from session preferences under "mosque_index": -2 and -1 show the fixed mosque
 * ids 1 and 28, while 0 and above point into the stored list of mosque ids.
 * initializeMosquesIfNeeded builds and saves that list on first use, nextMosqueImage moves the
 * index on and preloads images ahead of it, and updateUiForCurrentIndex redraws the current
 * position. Each public call launches its own coroutine in viewModelScope, so overlapping calls
 * may interleave at their suspension points.
 */
package com.selsavel.android.muslimandquranpro.presentation.mosque

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.local.SessionManager
import com.selsavel.android.muslimandquranpro.data1.repository_imp.MosqueRepositoryImpl
import java.io.File
import kotlinx.coroutines.launch

class MosqueViewModel(
    private val session: SessionManager,
    private val repository: MosqueRepositoryImpl
) : ViewModel() {

    private val _uiState = MutableLiveData<MosqueUiModel>()
    val uiState: LiveData<MosqueUiModel> = _uiState

    fun nextMosqueImage() {
        viewModelScope.launch {
            val mosqueImages = session.getMosqueImages() ?: return@launch
            // A missing key counts as -2, the start of the cycle.
            val storedIndex = session.preferences.getInt("mosque_index", -2)

            when {
                // First static mosque (-2) moves on to the second static mosque (-1)
                storedIndex == -2 -> {
                    session.setMosqueIndex(-1)
                    staticMosque(28)
                    repository.preloadMosqueImages(mosqueImages, 0, 9)
                }

                else -> {
                    // After the second static mosque the dynamic list starts at 0
                    val newIndex = if (storedIndex == -1) 0 else storedIndex + 1
                    val lastIndex = mosqueImages.lastIndex

                    // Walking past the list's end wraps back to -2 and mosque id 1, and preloading
                    // starts from the beginning again. For example, newIndex 10 with 10 ids wraps.
                    if (newIndex >= mosqueImages.size) {
                        session.setMosqueIndex(-2)
                        staticMosque(1)
                        repository.preloadMosqueImages(mosqueImages, 0, 9)
                        return@launch
                    }

                    val nextId = mosqueImages[newIndex]
                    // If the mosque cannot be loaded, no index is saved, so the next call tries
                    // the same newIndex again.
                    val nextMosque = repository.getMosque(nextId) ?: return@launch

                    // A mosque whose image is not available also resets the cycle to its start
                    // instead of being shown.
                    if (!repository.hasMosqueImage(nextMosque.calculationMethod)) {
                        session.setMosqueIndex(-2)
                        staticMosque(1)
                        repository.preloadMosqueImages(mosqueImages, 0, 9)
                        return@launch
                    } else {
                        session.setMosqueIndex(newIndex)
                        dynamicMosque(newIndex)
                    }

                    val preloadStart = newIndex + 1
                    // Preloads up to ten ids after the shown one, capped at the list end. For
                    // example, newIndex 3 with 10 ids gives 4 to min(13, 9) = 9.
                    val preloadEnd = (preloadStart + 9).coerceAtMost(lastIndex)
                    repository.preloadMosqueImages(mosqueImages, preloadStart, preloadEnd)
                }
            }
        }
    }

    fun initializeMosquesIfNeeded() {
        viewModelScope.launch {
            val existing = session.getMosqueImages()
            if (existing == null) {
                val list = repository.prepareMosqueSequence(session)

                // Saves the newly built id list as JSON under "mosque_images" before the first
                // static mosque is shown.
                session.preferences.edit()
                    .putString("mosque_images", session.gson.toJson(ArrayList(list))).apply()

                session.setMosqueIndex(-2)
                staticMosque(1)
                repository.preloadMosqueImages(list, 0, 9)
            } else {
                updateUiForCurrentIndex()
            }
        }
    }

    fun updateUiForCurrentIndex() {
        viewModelScope.launch {
            val idx = session.preferences.getInt("mosque_index", -2)

            when (idx) {
                -2 -> staticMosque(1)
                -1 -> staticMosque(28)
                else -> dynamicMosque(idx)
            }
        }
    }

    private suspend fun staticMosque(id: Int) {
        val mosque = repository.getMosque(id) ?: return
        // Static entries carry no file and are flagged as coming from assets.
        _uiState.value = MosqueUiModel(mosque, null, true)
    }

    private suspend fun dynamicMosque(index: Int) {
        val mosqueImages = session.getMosqueImages() ?: return
        // Out-of-range indices publish nothing and leave the current uiState as it is.
        if (index < 0 || index >= mosqueImages.size) return

        val mosqueId = mosqueImages[index]
        val mosque = repository.getMosque(mosqueId) ?: return

        val fileName = mosque.calculationMethod
        val externalDir =
            repository.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

        // The file under MosqueImages in the app's external Downloads directory is passed on only
        // when it exists; otherwise the model gets a null file.
        val file = externalDir
            ?.let { File(it, "MosqueImages/$fileName") }
            ?.takeIf { it.exists() }

        _uiState.value = MosqueUiModel(mosque, file, false)
    }

}
