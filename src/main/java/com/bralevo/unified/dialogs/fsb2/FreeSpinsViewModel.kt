package com.bralevo.unified.dialogs.fsb2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralevo.middle.data.FSB2Repository
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.launch

/**
 * Loads the player's available free spin bonuses for the discovery dialog and hands them out as
 * a state: Idle until asked (and again after reset), then Data or Error.
 */
class FreeSpinsViewModel(private val fsb2Repository: FSB2Repository) : ViewModel() {

    sealed class FreeSpinsState

    object Idle : FreeSpinsState()

    class Data(val spins: List<FreeSpinBonusDataParcelable>) : FreeSpinsState()

    class Error(val throwable: Throwable) : FreeSpinsState()

    private val state = MutableLiveData<FreeSpinsState>(Idle)

    val freeSpinsLiveData: LiveData<FreeSpinsState> = state

    fun getAvailableBonuses() {
        viewModelScope.launch {
            state.value = try {
                Data(fsb2Repository.getAvailableBonuses())
            } catch (e: Exception) {
                Logger.e(e)
                Error(e)
            }
        }
    }

    fun reset() {
        state.value = Idle
    }
}
