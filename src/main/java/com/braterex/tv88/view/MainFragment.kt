/*
 * Hosts a left drawer menu, a bottom tab bar, a toolbar and a child WebViewFragment, and keeps
 * them in step as one page switcher. Back presses, view-model drawer events, tab taps and the
 * launch intent's query parameter all end in selectView, which updates the drawer highlight,
 * bottom tab, currentPage, the web view URL and the toolbar title together. Login state from the
 * injected UserInfo decides the toolbar and drawer header labels on every resume and after logout.
 * Every handler reads binding, so none may run before onCreateView has inflated it.
 */
package com.braterex.tv88.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.braterex.tv88.R
import com.braterex.tv88.databinding.FragmentMainBinding
import com.braterex.tv88.etc.call.CallCenter
import com.braterex.tv88.etc.rx.addTo
import com.braterex.tv88.model.login.UserInfo
import com.braterex.tv88.model.page.PageNumber
import com.braterex.tv88.view.MainFragmentEvent.NavigationList
import com.braterex.tv88.view.drawer.NavigationMenuListAdapter
import com.braterex.tv88.view.login.LoginController
import com.braterex.tv88.view.web.WebViewFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The explicit Fragment::class argument together with extending Hilt_MainFragment lets Hilt inject
 * userInfo through the generated base class.
 */
@AndroidEntryPoint(Fragment::class)
class MainFragment : Hilt_MainFragment() {
    // viewModel
    private val viewModel: MainFragmentViewModel by viewModels()

    // binding
    private lateinit var binding: FragmentMainBinding

    // adapter
    private val adapter: NavigationMenuListAdapter by lazy {
        // Lazy, so requireContext() is first called from setNavigationMenu inside onCreateView,
        // when the fragment is already attached.
        NavigationMenuListAdapter(requireContext(), viewModel)
    }

    // navigation 메뉴가 선택된 view
    private var selectedNavigationView: View? = null

    // 현재 로드된 페이지
    private var currentPage: PageNumber = PageNumber.LIVE

    // 백키 터치 시간
    private var backPressedTime: Long = 0L

    /**
     * Field-injected by Hilt before onCreate, and read by both login buttons and onResume.
     */
    @Inject
    lateinit var userInfo: UserInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 뒤로가기 동작(navigate back) 시 커스터마이징
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                // navigation 메뉴가 열려있으면 닫기
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else if (webViewFragment.isInicisErrorPage()) {
                // 이니시스 에러 발생이면, LIVE 페이지로 새로고침
                selectView(PageNumber.LIVE)
            } else if (webViewFragment.canGoBack()) {
                // webView에 뒤로가기 동작 위임
                webViewFragment.goBack()
            } else if (currentPage != PageNumber.LIVE) {
                // 현재 페이지가 LIVE가 아니면 LIVE 페이지로 새로고침
                selectView(PageNumber.LIVE)
            } else {
                // Application 종료 코드

                // 마지막 백키 이후 0~2초 이내에 다시 누른 경우 종료
                val currentTime = System.currentTimeMillis()
                // Example: a first press at t=10000 with backPressedTime 0 gives 10000, outside
                // 0..2000, so only the time is stored and the toast shown; a second press at
                // t=11500 gives 1500 and finishes every activity in the task.
                if (currentTime - backPressedTime in 0..FINISH_INTERVAL_TIME) {
                    requireActivity().finishAffinity()
                } else {
                    backPressedTime = currentTime
                    // Skips the toast while the activity is already finishing.
                    if (!requireActivity().isFinishing) {
                        Toast.makeText(requireContext(), getString(R.string.back_delay), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Giving the layout the view model lets layout bindings forward drawer item clicks into
        // viewModel.event.
        binding = FragmentMainBinding.inflate(inflater, container, false).apply {
            this.vm = viewModel
        }

        // 초기 세팅
        setNavigationMenu()
        // Both setup calls need binding, so they must come after the inflate above.
        setBottomLayout()

        // viewModel 이벤트 셋팅 (one subscription per view, disposed with it)
        viewModel.event.setEvent(MainFragmentEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Schedule, Notice and Setting leave the web view and navigate to their own
                // destinations, so currentPage and the selected tab stay as they were.
                when(it) {
                    NavigationList.Live -> selectView(PageNumber.LIVE)
                    NavigationList.Vod -> selectView(PageNumber.VOD)
                    NavigationList.Recommend -> selectView(PageNumber.RECOMMEND)
                    NavigationList.Strategy -> selectView(PageNumber.STRATEGY)
                    NavigationList.Review -> selectView(PageNumber.REVIEW)
                    NavigationList.Schedule -> {
                        val direction = MainFragmentDirections.actionMainFragmentToScheduleFragment()
                        findNavController().navigate(direction)
                    }
                    NavigationList.AnalList -> selectView(PageNumber.ANAL)
                    NavigationList.Notice -> {
                        val direction = MainFragmentDirections.actionMainFragmentToNoticeFragment()
                        findNavController().navigate(direction)
                    }
                    NavigationList.Setting -> {
                        val direction = MainFragmentDirections.actionMainFragmentToSettingFragment()
                        findNavController().navigate(direction)
                    }
                }
            }, {
                    // An error ends this subscription under RxJava rules, so no later drawer
                    // events reach this view after one is recorded.
                    Firebase.crashlytics.recordException(it)
                }
            ).addTo(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)

        // 새로 고침
        binding.topToolbarCustom.toolbarRefresh.setOnClickListener {
            // Reloads whatever page the child web view currently shows.
            webViewFragment.refresh()
        }
        // 로그인/로그아웃 버튼
        binding.topToolbarCustom.toolbarLogin.setOnClickListener {
            // Logging out refreshes the web view first, then switches the toolbar and drawer back
            // to their logged-out labels; logging in is left to LoginFragment, and onResume
            // updates the labels on return.
            if (userInfo.isLogin()) {
                LoginController.logout(requireContext()) {
                    webViewFragment.refresh()
                    showLogoutView()
                }
            } else {
                val direction = MainFragmentDirections.actionMainFragmentToLoginFragment()
                findNavController().navigate(direction)
            }
        }
        return binding.root
    }

    /**
     * Only calls super; all view setup happens in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the same intent data is re-read each time the fragment returns
        // to the foreground; with no data the page is reset to LIVE.
        requireActivity().intent.data?.let {
            // 파라미터가 없거나 숫자가 아니면 0번 페이지
            var page = 0
            // Example: a parameter "abc" makes toInt() throw, and the empty catch leaves page at 0
            // before PageNumber.getPage maps it.
            try {
                it.getQueryParameter(getString(R.string.scheme_parameter_name))?.let { value ->
                    page = value.toInt()
                }
            } catch (e: Exception) {
            }
            selectView(PageNumber.getPage(page))
        } ?: run {
            selectView(PageNumber.LIVE)
        }
    }

    /**
     * Re-checked on each resume so the labels match the login state after returning from the login
     * screen.
     */
    override fun onResume() {
        super.onResume()
        if (userInfo.isLogin()) {
            showLoginView()
        } else {
            showLogoutView()
        }
    }

    private fun setNavigationMenu() {
        // 좌측에서 드러나는 네비게이션 메뉴
        val toggle = ActionBarDrawerToggle(requireActivity(), binding.drawerLayout,
            binding.topToolbarCustom.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawerLayout.addDrawerListener(toggle)
        // Syncs the toolbar drawer icon with the drawer's current open or closed state.
        toggle.syncState()

        // navigation menu list 설정
        binding.navMenuList.adapter = adapter

        // 로그인 버튼 클릭
        binding.navLoginButton.setOnClickListener {
            if (userInfo.isLogin()) {
                LoginController.logout(requireContext()) {
                    webViewFragment.refresh()
                    showLogoutView()
                }
            } else {
                // The drawer is closed only before leaving for login; on logout it stays open
                // showing the new labels.
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                val direction = MainFragmentDirections.actionMainFragmentToLoginFragment()
                findNavController().navigate(direction)
            }
        }

        // 하단 고객센터 연결
        binding.navBottom.setOnClickListener {
            CallCenter.callServiceCenter(requireContext())
        }
    }


    private fun setBottomLayout() {
        // 하단 배너 padding 0으로 설정
        for (i in 0 until binding.bottomTabLayout.tabs.tabCount) {
            val tab = binding.bottomTabLayout.tabs.getTabAt(i)
            tab?.view?.setPadding(0, 0, 0, 0)
        }
        binding.bottomTabLayout.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions 0 to 5 map to pages; a null tab or any other position is ignored.
                when(tab?.position) {
                    0 -> selectView(PageNumber.LIVE)
                    1 -> selectView(PageNumber.VOD)
                    2 -> selectView(PageNumber.RECOMMEND)
                    3 -> selectView(PageNumber.STRATEGY)
                    4 -> selectView(PageNumber.REVIEW)
                    5 -> selectView(PageNumber.ANAL)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Tapping the already-selected tab reloads the page instead of loading it again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 선택한 탭을 다시 선택하면 새로 고침
                webViewFragment.refresh()
            }
        })
    }

    /**
     * Maps a page value to its drawer row: the ANAL value n reads child n+1, every other value
     * reads child n, and getChildAt returns null when no child exists at that index.
     */
    private fun getViewByPosition(position: Int): View? {
        var childPosition = position

        // navigation menu에 맵핑된 child index를 설정
        if (childPosition == PageNumber.ANAL.value) {
            childPosition++
        }
        return binding.navMenuList.getChildAt(childPosition)
    }

    /**
     * The previous row is deselected before the new one is stored, so at most one drawer row stays
     * highlighted.
     */
    private fun selectView(position: PageNumber) {
        // navigation menu가 열려있다면 닫기
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // 이전 선택 view 해제
        selectedNavigationView?.isSelected = false
        // 선택 view로 지정
        selectedNavigationView = getViewByPosition(position.value)
        selectedNavigationView?.isSelected = true

        // 하단탭 맵핑
        binding.bottomTabLayout.tabs.getTabAt(position.value)?.select()

        // 현재 페이지 설정
        currentPage = position
        // webView에 페이지 전달
        webViewFragment.loadUrl(position)
        // 제목 설정
        binding.topToolbarCustom.toolbarTitle.text = resources.getStringArray(R.array.menu_title)[position.value]
    }

    private fun showLoginView() {
        binding.topToolbarCustom.toolbarLoginText.text = getString(R.string.logout)
        binding.topToolbarCustom.toolbarLoginImage.setImageResource(R.drawable.icon_top_logout)
        binding.navHeaderImage.setImageResource(R.drawable.img_leftnavi_login)
        binding.navAnonymous.visibility = View.GONE
        // Shows the stored nickname through the formatted nav_top_logined_sub string.
        binding.navLoginButton.text = getString(R.string.nav_top_logined_sub, userInfo.userNickName)
    }

    private fun showLogoutView() {
        binding.topToolbarCustom.toolbarLoginText.text = getString(R.string.login)
        binding.topToolbarCustom.toolbarLoginImage.setImageResource(R.drawable.icon_top_login)
        binding.navHeaderImage.setImageResource(R.drawable.img_leftnavi_logout)
        binding.navAnonymous.visibility = View.VISIBLE
        binding.navLoginButton.text = getString(R.string.login)
    }

    /**
     * Looked up from the container on every access rather than cached, so it always needs binding
     * to be initialised.
     */
    private val webViewFragment: WebViewFragment
        get() = binding.container.getFragment()

    companion object {
        // Two-second window, in milliseconds, for the double back press that closes the app.
        private const val FINISH_INTERVAL_TIME = 2000L
    }
}
