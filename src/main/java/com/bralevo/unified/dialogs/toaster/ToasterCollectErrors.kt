package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

// Errors thrown while collecting are dropped; the logger must not be null.
internal fun Flow<Boolean>.catchCollectErrors(logger: Logger): Flow<Boolean> =
	catch { logger.javaClass }
