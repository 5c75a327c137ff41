package com.rensara.activity

import androidx.appcompat.app.AppCompatActivity
import com.rensara.utility.Util

class ForumDetailsActivity : AppCompatActivity(), Util.iVoteReplyUpdate {
    override fun updateVoteReplyList() {
    }
}
