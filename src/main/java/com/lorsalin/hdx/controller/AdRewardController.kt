package com.lorsalin.hdx.controller

import androidx.lifecycle.LifecycleOwner
import com.lorsalin.hdx.data.model.RankUserInfo

/**
 * The idiom games' link to the host app: the host installs its login gate, prize and double-prize
 * requests, reward-ad prompt, rank request and mask-ad check here; the games call them. Until the
 * host installs them, the user counts as not logged in and nothing is fetched.
 */
object AdRewardController {
    private var gate: ((Boolean) -> Unit) -> Unit = { onPass -> onPass(false) }
    private var prizeFetcher: (LifecycleOwner, Int, Int, (Int, Int, Long) -> Unit) -> Unit = { _, _, _, _ -> }
    private var adPrompt: ((Boolean) -> Unit) -> Unit = { onResult -> onResult(false) }
    private var doubleFetcher: (LifecycleOwner, Long, (Boolean) -> Unit) -> Unit = { _, _, _ -> }
    private var rankFetcher: (LifecycleOwner, (List<RankUserInfo>) -> Unit) -> Unit = { _, _ -> }
    private var loginStateChecker: ((Boolean) -> Unit) -> Unit = { callback -> callback(true) }

    /** Answers true when the user is logged in; otherwise false (the host may open its login screen). */
    fun loginGate() = gate

    /** Asks the host's server for a prize: (owner, step, tier, onFetch(amount, code, taskId)). */
    fun rewardClaimer() = prizeFetcher

    /** Offers a reward ad; answers whether it was watched to the end. */
    fun adRewardPrompt() = adPrompt

    /** Asks the host's server to double the prize of a task: (owner, taskId, onResult(success)). */
    fun doublePrizeFetcher() = doubleFetcher

    /** Asks the host's server for the rank list: (owner, onFetch(users)). */
    fun rankRequester() = rankFetcher

    /** The host's mask-ad check: answers true when no mask ad should be shown. */
    fun loginStateCheck() = loginStateChecker

    fun setLoginGate(gate: ((Boolean) -> Unit) -> Unit) {
        this.gate = gate
    }

    fun setChengyuPrizeFetcher(fetcher: (LifecycleOwner, Int, Int, (Int, Int, Long) -> Unit) -> Unit) {
        prizeFetcher = fetcher
    }

    fun setAdRewardPrompt(prompt: ((Boolean) -> Unit) -> Unit) {
        adPrompt = prompt
    }

    fun setDoublePrizeFetcher(fetcher: (LifecycleOwner, Long, (Boolean) -> Unit) -> Unit) {
        doubleFetcher = fetcher
    }

    fun setRankFetcher(fetcher: (LifecycleOwner, (List<RankUserInfo>) -> Unit) -> Unit) {
        rankFetcher = fetcher
    }

    fun setLoginStateChecker(checker: ((Boolean) -> Unit) -> Unit) {
        loginStateChecker = checker
    }
}
