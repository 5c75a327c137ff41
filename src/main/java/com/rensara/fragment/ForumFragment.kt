package com.rensara.fragment

import com.rensara.base.BaseFragment
import com.rensara.utility.Util

class ForumFragment : BaseFragment(), Util.iForum {
    override fun getForum(url: String) {
    }
}
