/*
 * Renders one page of an eight-page year-in-review report, picked by an index and filled from a
 * ReportBean passed in the fragment arguments. newInstance packs the bean and page index, and
 * initData unpacks them, shows that page's container and fills its text, mostly as HTML spans that
 * set counts and dates in a different font color and a larger size. Nothing animates until a
 * LoadReport event arrives for this same index: onEvent hides the page's children, then
 * showWithDelay reveals them one by one at one-second steps. On the last page, tapping a wish
 * label vibrates and posts a NoticeReportEnd carrying that label's text.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.LoadReport;
import com.bralerel.android_vip.common.event.NoticeReportEnd;
import com.bralerel.android_vip.common.widget.flowlayout.BaseFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.FlowAdapter;
import com.bralerel.android_vip.common.widget.flowlayout.ReportFlowLayout;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.member.presenter.ReportPresenter;
import com.bralerel.android_vip.user.model.entity.ReportBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReportFragment extends BaseFragment implements MvpView {

    @BindView(R.id.tv_one_1)
    TextView tvOne1;
    @BindView(R.id.tv_one_2)
    TextView tvOne2;
    @BindView(R.id.tv_one_3)
    TextView tvOne3;
    @BindView(R.id.tv_one_4)
    TextView tvOne4;
    @BindView(R.id.tv_two_1)
    TextView tvTwo1;
    @BindView(R.id.tv_two_2)
    TextView tvTwo2;
    @BindView(R.id.tv_two_3)
    TextView tvTwo3;
    @BindView(R.id.tv_three_1)
    TextView tvThree1;
    @BindView(R.id.tv_three_2)
    TextView tvThree2;
    @BindView(R.id.tv_three_3)
    TextView tvThree3;
    @BindView(R.id.tv_four_1)
    TextView tvFour1;
    @BindView(R.id.tv_four_2)
    TextView tvFour2;
    @BindView(R.id.tv_four_3)
    TextView tvFour3;
    @BindView(R.id.tv_five_1)
    TextView tvFive1;
    @BindView(R.id.tv_five_2)
    TextView tvFive2;
    @BindView(R.id.tv_five_3)
    TextView tvFive3;
    @BindView(R.id.tv_six_1)
    TextView tvSix1;
    @BindView(R.id.tv_six_2)
    TextView tvSix2;
    @BindView(R.id.tv_six_3)
    TextView tvSix3;
    @BindView(R.id.tv_seven_1)
    TextView tvSeven1;
    @BindView(R.id.tv_seven_2)
    TextView tvSeven2;
    @BindView(R.id.tv_seven_3)
    TextView tvSeven3;
    @BindView(R.id.tv_eight_1)
    TextView tvEight1;
    @BindView(R.id.tv_eight_2)
    TextView tvEight2;
    @BindView(R.id.label_flow)
    ReportFlowLayout labelFlow;
    @BindView(R.id.ll_one_next)
    LinearLayout llOneNext;
    @BindView(R.id.ll_two_next)
    LinearLayout llTwoNext;
    @BindView(R.id.ll_three_next)
    LinearLayout llThreeNext;
    @BindView(R.id.ll_four_next)
    LinearLayout llFourNext;
    @BindView(R.id.ll_five_next)
    LinearLayout llFiveNext;
    @BindView(R.id.ll_six_next)
    LinearLayout llSixNext;
    @BindView(R.id.ll_seven_next)
    LinearLayout llSevenNext;
    @BindView(R.id.layout_one)
    RelativeLayout layoutOne;
    @BindView(R.id.layout_two)
    RelativeLayout layoutTwo;
    @BindView(R.id.layout_three)
    RelativeLayout layoutThree;
    @BindView(R.id.layout_four)
    RelativeLayout layoutFour;
    @BindView(R.id.layout_five)
    RelativeLayout layoutFive;
    @BindView(R.id.layout_six)
    RelativeLayout layoutSix;
    @BindView(R.id.layout_seven)
    RelativeLayout layoutSeven;
    @BindView(R.id.layout_eight)
    RelativeLayout layoutEight;

    /**
     * Starts as an empty bean but is replaced in initData by the one from the arguments, so fill
     * logic always reads the caller's data.
     */
    private ReportBean reportBean = new ReportBean();

    /**
     * Which page this fragment shows, 0 to 7; it selects the branch in initData and is matched
     * against LoadReport.index so that only the targeted fragment animates.
     */
    private int index = 0;

    /**
     * Five separate Animation objects loaded from the same resource, one per reveal step, so each
     * view starts its own instance instead of several views sharing one animation started at
     * different times.
     */
    private Animation animIntro, animTwo, animThree, animFour, animFive;
    /**
     * Label texts for the last page; the flow adapter draws from this list and the tag click reads
     * it by position, so both rely on the same order.
     */
    private List<String> labels = new ArrayList<>();
    private Vibrator vibrator;
    private FlowAdapter labelAdapter;
    /**
     * Set once this page has run its reveal; every later LoadReport is then ignored so the visible
     * page is not hidden and replayed.
     */
    private boolean eventHandled = false;

    /**
     * 报告页面
     */
    public static ReportFragment newInstance(ReportBean reportBean, int index) {
        Bundle args = new Bundle();
        ReportFragment fragment = new ReportFragment();
        args.putParcelable("ReportBean", reportBean);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    public ReportPresenter obtainPresenter() {
        // Builds the presenter from the application component held by the host activity.
        return new ReportPresenter(AppComponent.obtain(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on arguments set by newInstance; a fragment built any other way has no bundle to
        // read here.
        Bundle bundle = getArguments();
        reportBean = (ReportBean) bundle.getParcelable("ReportBean");
        index = bundle.getInt("index");

        // Order matters: position n in the flow layout is labels.get(n) in the click handler
        // below.
        labels.add("一夜暴富");
        labels.add("无bug可说");
        labels.add("拒绝画饼");
        labels.add("脱单不脱发");
        labels.add("钱兔似锦兔be NO.1");
        labels.add("保持清醒反PUA");
        labels.add("咖啡自由没烦恼");
        labels.add("不加班");
        labels.add("日薪月亿乐无边");
        labels.add("涨工资");
        labels.add("兔 be better");
        labels.add("兔young兔beauty");
        labels.add("福兔临门");
        labels.add("向钱看向厚赚");
        labels.add("顶住福报");
        labels.add("卡好钟点不内卷");
        labels.add("按部就班尽量摆");

        // Taken from the application context so the service does not hold a reference to the
        // hosting activity.
        vibrator = (Vibrator) WEApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);

        //设置相关内容
        switch (index) {
            case 0:
                layoutOne.setVisibility(View.VISIBLE);
                // Nickname goes in as plain text, not HTML.
                tvOne1.setText("Hi，@" + reportBean.getNick());
                // Registration time is spliced into HTML markup in the highlight style, and the
                // rest of the text follows in white with line breaks as br tags.
                String tvThree = "<font color='#FFD600'><big>" + reportBean.getCtime()
                        + "</big></font><font color='#FFFFFF'>，" + "<br/>我们在这里相遇，<br/>这一天你首次注册成为汪工坊"
                        + "用户，<br/>很开心，"
                        + "陪你一年又一年。"
                        + "</font>";

                tvOne3.setText(Html.fromHtml(tvThree));
                break;
            case 1:
                layoutTwo.setVisibility(View.VISIBLE);
                // An empty or null first-entry date falls back to fixed text; otherwise the date
                // and the time are both inserted, so a non-empty date with no time still takes
                // this HTML branch.
                if (TextUtils.isEmpty(reportBean.getOpenDoorDate())) {
                    tvTwo2.setText("2022这一年里，\n和汪工坊并行的你超努力！\n上进的你，总能严格要求自己。");
                } else {
                    String tvFour = "<font color='#FFD600'><big>" + reportBean.getOpenDoorDate()
                            + "</big></font><font color='#FFFFFF'>，<br/>这一天，你</font><font color='#FFD600'><big>"
                            + reportBean.getOpenDoorTime()
                            + "</big></font><font color='#FFFFFF'>便来到社区。<br/>上进的你，总能严格要求自己。"
                            + "</font>";
                    tvTwo2.setText(Html.fromHtml(tvFour));
                }
                break;
            case 2:
                layoutThree.setVisibility(View.VISIBLE);
                // Zero bookings gives a fixed pair of texts; any other count shows the count and
                // the longest meeting in the HTML form.
                if (reportBean.getScheduleTimes() == 0) {
                    tvThree2.setText("2022年，\n你的努力很低调…\n你还没使用过汪工坊预订会议室。");
                    tvThree3.setText("汪工坊APP还有很多宝藏\n会员服务等你发现哦~\n有了这些宝藏，\n2023，\n自然宏“兔”大展！");
                } else {
                    String tvSix = "<font color='#FFFFFF'>2022年，<br/>你通过汪工坊APP<br/>预订了</font><font color='#FFD600'><big>"
                            + reportBean.getScheduleTimes()
                            + "</big></font><font color='#FFFFFF'>次会议室，<br/>最长的一次会议在</font><font color='#FFD600'><big>"
                            + reportBean.getLongestUsedMeeting()
                            + "</big></font><font color='#FFFFFF'>，<br/>这一天的你，一定也是干劲满满。"
                            + "</font>";
                    tvThree2.setText(Html.fromHtml(tvSix));
                    tvThree3.setText("目标清晰，高效协作。\n无论是会议决策，或是商务洽谈，\n每一次会议，\n相信你都收获颇多。\n带着这份收获，\n2023，\n自然宏“兔”大展！");
                }
                break;
            case 3:
                layoutFour.setVisibility(View.VISIBLE);
                // Zero check-ins shows fixed encouragement; otherwise the count is highlighted.
                if (reportBean.getSignTimes() == 0) {
                    tvFour2.setText("我努力回想了这一年来的相伴，\n好失落，\n你并未在社区留下签到痕迹…");
                    tvFour3.setText("2023，希望我们能够双向奔赴～\n我们一起\n“职”冲云霄！\n前“兔”无量！");
                } else {
                    String tvFive = "<font color='#FFFFFF'>2022年，<br/>你在APP上一共签到过</font><font color='#FFD600'><big>"
                            + reportBean.getSignTimes()
                            + "</big></font><font color='#FFFFFF'>次，<br/>每一次的签到打卡都记录着你的努力和汗水。</font>";
                    tvFour2.setText(Html.fromHtml(tvFive));
                    tvFour3.setText("事无大小，\n贵在坚持。\n坚持的力量，\n会让你在2023年\n“职”冲云霄！\n前“兔”无量！");
                }

                break;
            case 4:
                layoutFive.setVisibility(View.VISIBLE);
                // The fixed text is used only when all three activity counts are exactly zero; any
                // non-zero count builds a sentence from the parts below.
                if (reportBean.getTweetCount() == 0 && reportBean.getTipCount() == 0 && reportBean.getReplyCount() == 0) {
                    tvFive2.setText("2022年，\n在庞大的汪工坊社区大家族中，\n低调的你\n从未发出自己的动态，\n也没有点赞，\n没有参与互动…");
                    tvFive3.setText("2023年，\n希望能在社区看到你的表达。\n亲爱的汪星人朋友，\n我们一起奋发“兔”强，\n2023，\n“兔”必NO.1!");
                } else {
                    String tvNine = "<font color='#FFFFFF'>2022年，<br/>在庞大的汪工坊社区大家族中，<br/>你一共</font>";
                    // Each present count adds one clause, and a clause ends in a comma when a
                    // later clause follows and in a full stop when it is the last. For example, 3
                    // posts, 2 likes and 0 replies gives a comma after the posts clause and a full
                    // stop after the likes clause.
                    if (reportBean.getTweetCount() > 0) {
                        if (reportBean.getTipCount() <= 0 && reportBean.getReplyCount() <= 0) {
                            tvNine += "<font color='#FFFFFF'>发布了</font>"
                                    + "<font color='#FFD600'><big>" + reportBean.getTweetCount()
                                    + "</big></font><font color='#FFFFFF'>条动态。<br/></font>";
                        } else {
                            tvNine += "<font color='#FFFFFF'>发布了</font>"
                                    + "<font color='#FFD600'><big>" + reportBean.getTweetCount()
                                    + "</big></font><font color='#FFFFFF'>条动态，<br/></font>";
                        }
                    }
                    // The likes clause closes the sentence unless a reply clause follows it.
                    if (reportBean.getTipCount() > 0) {
                        if (reportBean.getReplyCount() > 0) {
                            tvNine += "<font color='#FFFFFF'>为</font><font color='#FFD600'><big>"
                                    + reportBean.getTipCount()
                                    + "</big></font><font color='#FFFFFF'>条动态点了赞，<br/></font>";
                        } else {
                            tvNine += "<font color='#FFFFFF'>为</font><font color='#FFD600'><big>"
                                    + reportBean.getTipCount()
                                    + "</big></font><font color='#FFFFFF'>条动态点了赞。<br/></font>";
                        }
                    }
                    // The reply clause is always last, so it always ends with a full stop.
                    if (reportBean.getReplyCount() > 0) {
                        tvNine += "<font color='#FFFFFF'>在</font>" +
                                "<font color='#FFD600'><big>"
                                + reportBean.getReplyCount() + "</big></font>"
                                + "<font color='#FFFFFF'>条动态中留下了自己的观点。"
                                + "</font>";
                    }

                    tvNine = tvNine.replace("，</font>", "。</font>");
                    tvFive2.setText(Html.fromHtml(tvNine));
                    tvFive3.setText("真诚之中，与你相识相知；\n灵犀之间，与你朝夕相伴。\n亲爱的汪星人朋友，\n我们一起奋发“兔”强，\n2023，\n“兔”必NO.1!");
                }

                break;
            case 5:
                layoutSix.setVisibility(View.VISIBLE);

                // The fixed text appears only when likes received, comments received and followers
                // are all zero.
                if (reportBean.getBeLikedCount() == 0 && reportBean.getRepliedCount() == 0 && reportBean.getFansCount() == 0) {
                    tvSix2.setText("2022年，\n低调的你并未收到\n别人的点赞与互动。");
                    tvSix3.setText("新的一年，\n希望你能在汪星球保持发光，\n让更多的汪星人找到你。\n2023，\n用你的精彩，\n让自己在这片星球上\n闪亮“兔”出！");

                } else {
                    String tvEleven = "<font color='#FFFFFF'>2022<br/>你的精彩动态一共获得了<br/></font>";

                    // Same punctuation rule as the previous page: likes end with a comma if
                    // comments or followers follow. For example, 5 likes, 0 comments and 2
                    // followers gives "5个点赞，" then "2位粉丝。" with no comment clause between them.
                    if (reportBean.getBeLikedCount() > 0) {
                        if (reportBean.getRepliedCount() > 0 || reportBean.getFansCount() > 0) {
                            tvEleven += "<font color='#FFD600'><big>" + reportBean.getBeLikedCount()
                                    + "</big></font><font color='#FFFFFF'>个点赞，<br/></font>";
                        } else {
                            tvEleven += "<font color='#FFD600'><big>" + reportBean.getBeLikedCount()
                                    + "</big></font><font color='#FFFFFF'>个点赞。<br/></font>";
                        }
                    }
                    // Comments end with a comma only when a follower clause follows.
                    if (reportBean.getRepliedCount() > 0) {
                        if (reportBean.getFansCount() > 0) {
                            tvEleven += "<font color='#FFD600'><big>" + reportBean.getRepliedCount()
                                    + "</big></font><font color='#FFFFFF'>条互动评论，<br/></font>";
                        } else {
                            tvEleven += "<font color='#FFD600'><big>" + reportBean.getRepliedCount()
                                    + "</big></font><font color='#FFFFFF'>条互动评论。<br/></font>";
                        }

                    }
                    // The follower clause is always last and always ends with a full stop.
                    if (reportBean.getFansCount() > 0) {
                        tvEleven += "<font color='#FFD600'><big>" + reportBean.getFansCount()
                                + "</big></font><font color='#FFFFFF'>位粉丝。"
                                + "</font>";
                    }

                    tvSix2.setText(Html.fromHtml(tvEleven));
                    tvSix3.setText("新的一年，\n希望你能继续发光，\n让更多的汪星人找到你。\n2023，\n用你的精彩，\n让自己在这片星球上\n闪亮“兔”出！");
                }
                break;
            case 6:
                layoutSeven.setVisibility(View.VISIBLE);

                // Points total of zero swaps both the title and the body for fixed text; the
                // closing line below is set in both cases.
                if (reportBean.getSumUserScore() == 0) {
                    tvSeven1.setText("如此“钱”“兔”，\n怎能错过");
                    tvSeven2.setText("2022年，\n你的积分为0…");
                } else {
                    tvSeven1.setText("如此“钱”“兔”");
                    String tvThirteen = "<font color='#FFFFFF'>2022年，<br/>你在汪星球上共获取</font>"
                            + "<font color='#FFD600'><big>" + reportBean.getSumUserScore()
                            + "</big></font><font color='#FFFFFF'>积分，<br/>你这么“富有”<br/>你自己知道嘛～</font>";
                    tvSeven2.setText(Html.fromHtml(tvThirteen));
                }
                tvSeven3.setText("忙碌工作之余，\n也要享受生活的精彩。\n2023我们积分商城还有更多玩法，\n做任务，赚积分，\n2023，\n保你很有“钱”“兔”！");
                break;
            case 7:
                layoutEight.setVisibility(View.VISIBLE);
                // The adapter is created only on the last page; on other pages labelFlow keeps no
                // adapter and is only hidden or shown.
                labelAdapter = createLabelAdapter();
                labelFlow.setAdapter(labelAdapter);
                labelFlow.setOnTagClickListener(new ReportFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                        // Vibrates for 250 ms, then posts the tapped label's text so a subscriber
                        // elsewhere can end the report with that choice. Returning false passes
                        // the tap on to any further handling the flow layout does.
                        vibrator.vibrate(250);
                        EventBus.getDefault().post(new NoticeReportEnd(labels.get(position)));
                        return false;
                    }
                });

                break;
        }

        // Loaded for every page, including an unmatched index, because onEvent and showWithDelay
        // use these fields without checking them for null.
        animIntro = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_report);
        animTwo = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_report);
        animThree = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_report);
        animFour = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_report);
        animFive = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_report);
    }

    /**
     * Reveals up to four views at 500, 1500, 2500 and 3500 ms after the call, each with its own
     * animation. A null view skips only its own step, which is how the last page leaves out its
     * missing fourth view. Each new Handler() binds to the calling thread's Looper, so this must
     * be called on a thread that has one, such as the main thread.
     */
    private void showWithDelay(View first, View second, View third, View fourth) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The null check runs when the delay fires, not when it is scheduled.
                if (first != null) {
                    first.setVisibility(View.VISIBLE);
                    first.startAnimation(animTwo);
                }
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (second != null) {
                    second.setVisibility(View.VISIBLE);
                    second.startAnimation(animThree);
                }
            }
        }, 1500);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (third != null) {
                    third.setVisibility(View.VISIBLE);
                    third.startAnimation(animFour);
                }
            }
        }, 2500);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (fourth != null) {
                    fourth.setVisibility(TextView.VISIBLE);
                    fourth.startAnimation(animFive);
                }
            }
        }, 3500);
    }

    /**
     * Loading and message hooks from MvpView are left empty, since this page shows no loading
     * state and handles no presenter messages.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Hides every text view, the label flow and every next-page row across all eight pages, but
     * not the page containers. The container chosen in initData stays visible while its contents
     * wait to be revealed in order.
     */
    private void hideAllViews() {
        tvOne1.setVisibility(View.GONE);
        tvOne2.setVisibility(View.GONE);
        tvOne3.setVisibility(View.GONE);
        tvOne4.setVisibility(View.GONE);
        tvTwo1.setVisibility(View.GONE);
        tvTwo2.setVisibility(View.GONE);
        tvTwo3.setVisibility(View.GONE);
        tvThree1.setVisibility(View.GONE);
        tvThree2.setVisibility(View.GONE);
        tvThree3.setVisibility(View.GONE);
        tvFour1.setVisibility(View.GONE);
        tvFour2.setVisibility(View.GONE);
        tvFour3.setVisibility(View.GONE);
        tvFive1.setVisibility(View.GONE);
        tvFive2.setVisibility(View.GONE);
        tvFive3.setVisibility(View.GONE);
        tvSix1.setVisibility(View.GONE);
        tvSix2.setVisibility(View.GONE);
        tvSix3.setVisibility(View.GONE);
        tvSeven1.setVisibility(View.GONE);
        tvSeven2.setVisibility(View.GONE);
        tvSeven3.setVisibility(View.GONE);
        tvEight1.setVisibility(View.GONE);
        tvEight2.setVisibility(View.GONE);
        labelFlow.setVisibility(View.GONE);

        llOneNext.setVisibility(View.GONE);
        llTwoNext.setVisibility(View.GONE);
        llThreeNext.setVisibility(View.GONE);
        llFourNext.setVisibility(View.GONE);
        llFiveNext.setVisibility(View.GONE);
        llSixNext.setVisibility(View.GONE);
        llSevenNext.setVisibility(View.GONE);
    }

    /**
     * Wraps the shared labels list; getView casts each item to String, so the list must hold only
     * strings.
     */
    private FlowAdapter createLabelAdapter() {
        return new FlowAdapter(labels) {
            @Override
            public View getView(BaseFlowLayout parent, int position, Object data) {
                return createLabelView(parent, position, (String) data);
            }

            public View createLabelView(BaseFlowLayout parent, int position, String data) {
                // Inflates with labelFlow as the parent for layout parameters but does not attach
                // the view, leaving the flow layout to add and place it.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_report_label, labelFlow, false);
                TextView textView = view.findViewById(R.id.tv_label);
                textView.setText(data);
                return view;
            }
        };
    }

    @Subscriber
    public void onEvent(LoadReport loadReport) {
        // Once this page has played, every later event is dropped before anything is hidden.
        if (eventHandled) return;
        if (loadReport != null) {
            // Hiding happens before the index check, so until this page has played, an event for
            // any page hides this fragment's contents too. Only the matching index goes on to the
            // reveal.
            hideAllViews();
            if (index != loadReport.index) return;
            // Set before the reveal is scheduled, so a second matching event cannot start a second
            // set of delayed reveals.
            eventHandled = true;
            switch (loadReport.index) {
                case 0:
                    //第一页
                    if (tvOne1 != null) {
                        tvOne1.setVisibility(View.VISIBLE);
                        tvOne1.startAnimation(animIntro);
                    }
                    showWithDelay(tvOne2, tvOne3, tvOne4, llOneNext);
                    break;
                case 1:
                    showWithDelay(tvTwo1, tvTwo2, tvTwo3, llTwoNext);
                    break;
                case 2:
                    showWithDelay(tvThree1, tvThree2, tvThree3, llThreeNext);
                    break;
                case 3:
                    showWithDelay(tvFour1, tvFour2, tvFour3, llFourNext);
                    break;
                case 4:
                    showWithDelay(tvFive1, tvFive2, tvFive3, llFiveNext);
                    break;
                case 5:
                    showWithDelay(tvSix1, tvSix2, tvSix3, llSixNext);
                    break;
                case 6:
                    showWithDelay(tvSeven1, tvSeven2, tvSeven3, llSevenNext);
                    break;
                case 7:
                    // The last page reveals its heading, the label flow and its closing text, and
                    // passes null for the fourth step because it has no next-page row.
                    showWithDelay(tvEight1, labelFlow, tvEight2, null);
                    break;
            }
        }
    }
}
