/*
 * Starts a suspend block with a receiver at once on the calling thread, with the completion's
 * thread context set for that first run. A result or exception that comes back at once goes
 * straight to the completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * 在当前线程中以 [receiver] 立即启动 [block]，不经过调度；
 * 没有挂起时直接把结果或异常交给 [completion]。
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> startCoroutineUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    //协程调试模式开启时都做了一个检查工作
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, completion)
        } finally {
            // Restoring in finally keeps the caller's thread context intact even when the block
            // throws.
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so returning here avoids completing
    // it twice.
    if (value === COROUTINE_SUSPENDED) {
        return
    }
    completion.resumeWith(Result.success(value as T))
}
