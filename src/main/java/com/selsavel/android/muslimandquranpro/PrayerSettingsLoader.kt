package com.selsavel.android.muslimandquranpro

import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * Loads country-specific prayer calculation settings from the local assets file
 * MQPPrayerTimesSettings.json. The country code stored in [model] is matched against the JSON
 * structure to find the calculation convention, manual corrections, and special settings
 * (Imsak time, custom angles).
 *
 * Results are posted back to the main thread via [updater].
 */
internal fun CoroutineScope.loadPrayerSettings(
    updater: PrayerLocationUpdater,
    model: CityModel
) {
    val context = updater.context
    try {
        // 1. Load MQPPrayerTimesSettings.json from assets
        val inputStream = context.assets.open("MQPPrayerTimesSettings.json")
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        val jsonStr = String(buffer, StandardCharsets.UTF_8)
        val jSonObj = JSONObject(jsonStr)

        // 2. Get jsonAutoObject = jSonObj.getJSONObject("AutoSettings")
        val jsonAutoObject = jSonObj.getJSONObject("AutoSettings")

        val countryCode = model.countryCode

        // Some countries have no entry in the JSON, so null is default
        var jsonCountryObject: JSONObject? = null
        // If neither branch matches, jsonCountryObject stays null and the user is asked to choose
        // a method.
        when {
            countryCode.equals("FR", ignoreCase = true) -> {
                // FR is stored as an array and only its first element is used. It is tested before
                // has() because getJSONObject on an array value throws JSONException.
                jsonCountryObject = jsonAutoObject.getJSONArray("FR").getJSONObject(0)
            }
            // Unlike the FR test, this key lookup is case-sensitive, so the country code must
            // match the JSON key's case exactly.
            jsonAutoObject.has(countryCode) -> {
                jsonCountryObject = jsonAutoObject.getJSONObject(countryCode)
            }
        }

        // If the country's entry is missing or its convention is UIPTL,
        // skip auto-settings.
        if (jsonCountryObject == null || jsonCountryObject.getString("convention").equals("UIPTL", ignoreCase = true)) {
            // No auto-settings are applied on this path. Only the method selection is posted.
            launch(Dispatchers.Main) {
                updater.selectCalculationMethod(model)
            }
        }
        else{
            // Convention name configured for this country
            val cityConventionName = jsonCountryObject.getString("convention")

            // Get list of the calculation methods available
            val calculationMethod: CalculationMethod = CalculationMethod()
            // The empty list created here is replaced by calculationMethodList on the next line.
            var arrayListWorkingCalculationMethodList = arrayListOf<CalculationMethod>()
            arrayListWorkingCalculationMethodList = calculationMethod.calculationMethodList

            // Instantiate prayer settings model
            val prayerSettingsModel: PrayerTimeSettingsModel = PrayerTimeSettingsModel()
            // Loop through the arrayListWorkingCalculationMethodList that is a list with
            // all calculation methods
            var arrayListPosition = 0
            for (cmm: CalculationMethod? in arrayListWorkingCalculationMethodList) {
                // The Custom check comes first so that the else-if below handles every other
                // matching convention. If several list entries share the methodID, the last one
                // wins. If none match, the default PrayerTimeSettingsModel is still posted.
                if (arrayListWorkingCalculationMethodList[arrayListPosition].methodID.equals(
                        cityConventionName,
                        ignoreCase = true
                    ) && cityConventionName.equals("Custom", ignoreCase = true)
                ) {
                    // The values read from the json file are put inside prayerSettingsModel,
                    // together with the corrections and the custom method angles
                    prayerSettingsModel.calMethodIndex = arrayListPosition
                    prayerSettingsModel.calMethodName = cmm!!.methodName
                    // Imsak is enabled only for MY, ID and SG, whether or not the entry has an
                    // "imsak" key.
                    prayerSettingsModel.isImsakEnabled = (
                            model.countryCode.equals("MY", ignoreCase = true)
                                    || model.countryCode.equals("ID", ignoreCase = true)
                                    || model.countryCode.equals("SG", ignoreCase = true))
                    // "imsak" is optional. When it is absent, imsakTime keeps the model's default.
                    if (jsonCountryObject.has("imsak")) {
                        prayerSettingsModel.imsakTime = jsonCountryObject.getInt("imsak")
                    }
                    // Corrections configured for this country
                    val correctionsSet = jsonCountryObject.getJSONArray("corrections")
                    // "corrections" must hold at least six ints in the order fajr, sunrise, dohr,
                    // asr, maghrib, isha. A shorter array throws JSONException, which ends in
                    // notifyFailure.
                    val fajr = correctionsSet.getInt(0)
                    val sunrise = correctionsSet.getInt(1)
                    val dohr = correctionsSet.getInt(2)
                    val asr = correctionsSet.getInt(3)
                    val maghrib = correctionsSet.getInt(4)
                    val isha = correctionsSet.getInt(5)
                    // correctedValueIndex is the correction shifted by 60
                    prayerSettingsModel.manualCorrectionsList[0].correctValue = fajr
                    // The index is the correction plus 60, so a correction of -3 gives 57, 0 gives
                    // 60 and 5 gives 65. Any correction of -60 or more gives an index of zero or
                    // higher.
                    prayerSettingsModel.manualCorrectionsList[0].correctedValueIndex = fajr + 60
                    prayerSettingsModel.manualCorrectionsList[1].correctValue = sunrise
                    prayerSettingsModel.manualCorrectionsList[1].correctedValueIndex = sunrise + 60
                    prayerSettingsModel.manualCorrectionsList[2].correctValue = dohr
                    prayerSettingsModel.manualCorrectionsList[2].correctedValueIndex = dohr + 60
                    prayerSettingsModel.manualCorrectionsList[3].correctValue = asr
                    prayerSettingsModel.manualCorrectionsList[3].correctedValueIndex = asr + 60
                    prayerSettingsModel.manualCorrectionsList[4].correctValue = maghrib
                    prayerSettingsModel.manualCorrectionsList[4].correctedValueIndex = maghrib + 60
                    prayerSettingsModel.manualCorrectionsList[5].correctValue = isha
                    prayerSettingsModel.manualCorrectionsList[5].correctedValueIndex = isha + 60

                    // Custom angles for Fajr and Isha
                    prayerSettingsModel.prayerCustomMethod.fajrAngle = jsonCountryObject.getDouble("angle-fajr")
                    prayerSettingsModel.prayerCustomMethod.ishaAngle = jsonCountryObject.getDouble("angle-isha")
                } else if (arrayListWorkingCalculationMethodList[arrayListPosition].methodID.equals(
                        cityConventionName,
                        ignoreCase = true
                    )
                ) {
                    // The values related to the calculation method read from the json file are put
                    // inside prayerSettingsModel, together with the corrections
                    prayerSettingsModel.calMethodIndex = arrayListPosition
                    prayerSettingsModel.calMethodName = cmm!!.methodName

                    // Settings for each country - Loading from MQPPrayerTimesSettings.json file
                    val correctionsSet = jsonCountryObject.getJSONArray("corrections")
                    prayerSettingsModel.isImsakEnabled = (
                            model.countryCode.equals("MY", ignoreCase = true)
                                    || model.countryCode.equals("ID", ignoreCase = true)
                                    || model.countryCode.equals("SG", ignoreCase = true))
                    if (jsonCountryObject.has("imsak")) {
                        prayerSettingsModel.imsakTime = jsonCountryObject.getInt("imsak")
                    }

                    val fajr = correctionsSet.getInt(0)
                    val sunrise = correctionsSet.getInt(1)
                    val dohr = correctionsSet.getInt(2)
                    val asr = correctionsSet.getInt(3)
                    val maghrib = correctionsSet.getInt(4)
                    val isha = correctionsSet.getInt(5)
                    // Manual Adjusts for each prayer
                    prayerSettingsModel.manualCorrectionsList[0].correctValue = fajr
                    prayerSettingsModel.manualCorrectionsList[0].correctedValueIndex = fajr + 60
                    prayerSettingsModel.manualCorrectionsList[1].correctValue = sunrise
                    prayerSettingsModel.manualCorrectionsList[1].correctedValueIndex = sunrise + 60
                    prayerSettingsModel.manualCorrectionsList[2].correctValue = dohr
                    prayerSettingsModel.manualCorrectionsList[2].correctedValueIndex = dohr + 60
                    prayerSettingsModel.manualCorrectionsList[3].correctValue = asr
                    prayerSettingsModel.manualCorrectionsList[3].correctedValueIndex = asr + 60
                    prayerSettingsModel.manualCorrectionsList[4].correctValue = maghrib
                    prayerSettingsModel.manualCorrectionsList[4].correctedValueIndex = maghrib + 60
                    prayerSettingsModel.manualCorrectionsList[5].correctValue = isha
                    prayerSettingsModel.manualCorrectionsList[5].correctedValueIndex = isha + 60
                }
                arrayListPosition++
            }
            // The updater is always called from Dispatchers.Main, never from the scope that reads
            // the asset.
            launch(Dispatchers.Main) {
                updater.applyPrayerSettingsTask(model, prayerSettingsModel)
            }
        }
    } catch (e: IOException) {
        // A failure while reading the asset or parsing any required key gets here before anything
        // is posted, so no partial settings are applied.
        launch(Dispatchers.Main) {
            updater.notifyFailure()
        }
    } catch (e: JSONException) {
        launch(Dispatchers.Main) {
            updater.notifyFailure()
        }
    }
}
