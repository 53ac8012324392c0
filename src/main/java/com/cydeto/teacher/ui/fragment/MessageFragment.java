package com.cydeto.teacher.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.imlib.api.model.contact.ContactChangedObserver;
import com.cydeto.imlib.api.model.team.TeamDataChangedObserver;
import com.cydeto.imlib.api.model.team.TeamMemberDataChangedObserver;
import com.cydeto.imlib.api.model.user.UserInfoObserver;
import com.cydeto.imlib.business.recent.RecentContactsCallback;
import com.cydeto.imlib.business.recent.TeamMemberAitHelper;
import com.cydeto.imlib.common.badger.Badger;
import com.cydeto.imlib.common.ui.drop.DropCover;
import com.cydeto.imlib.common.ui.drop.DropManager;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.manager.ThreadManager;
import com.cydeto.teacher.ui.adapter.MessageConversationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseFragment {

    private static final long RECENT_TAG_STICKY = 1; // 联系人置顶tag

    private static Comparator<RecentContact> comp = (o1, o2) -> {

        // 先比较置顶tag
        long sticky = (o1.getTag() & RECENT_TAG_STICKY) - (o2.getTag() & RECENT_TAG_STICKY);
        if (sticky != 0) {
            return sticky > 0 ? -1 : 1;
        } else {
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };

    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_conversation)
    SwipeRecyclerView rv_conversation;
    @BindView(R.id.rl_contacts)
    RelativeLayout rl_contacts;
    @BindView(R.id.ll_message_empty)
    LinearLayout ll_message_empty;

    private MessageConversationAdapter conversationAdapter;

    private List<RecentContact> recentContactList = new ArrayList<>();

    private Map<String, RecentContact> cacheMap = new HashMap<>(3);

    private List<RecentContact> loadedRecentContactList = new ArrayList<>();

    private Map<String, Set<IMMessage>> cacheMessages = new HashMap<>();

    private RecentContactsCallback callback;// 最近联系人ListView点击事件响应处理
    private UserInfoObserver userInfoObserver;
    private boolean messageLoaded = false;

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

    }

    @Override
    protected void initView(View view) {
        ImmersionBar.with(this)
                .titleBar(rl_toolBar)
                .init();

        rl_contacts.setOnClickListener(v -> {
            Routers.open(context, "cydeto_teacher://contacts");
        });

        conversationAdapter = new MessageConversationAdapter(recentContactList);

        rv_conversation.setLayoutManager(new LinearLayoutManager(context));
        rv_conversation.setOnItemClickListener((view1, position) -> {
            if (recentContactList.get(position).getSessionType() == SessionTypeEnum.Team) {
                com.cydeto.imlib.api.NimUIKit.startTeamSession(context, recentContactList.get(position).getContactId());
            } else if (recentContactList.get(position).getSessionType() == SessionTypeEnum.P2P) {
                com.cydeto.imlib.api.NimUIKit.startP2PSession(context, recentContactList.get(position).getContactId());
            }

        });
        rv_conversation.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setBackground(R.color.cff0016);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setWidth(SizeUtils.dp2px(60));
            deleteItem.setText(R.string.delete);
            deleteItem.setTextSize(15);
            deleteItem.setTextColor(ContextCompat.getColor(context, R.color.white));
            rightMenu.addMenuItem(deleteItem);
        });
        rv_conversation.setOnItemMenuClickListener((bridge, position) -> {
            bridge.closeMenu();
            NIMClient.getService(MsgService.class).deleteRecentContact(recentContactList.remove(position));
            refreshMessages(true);
        });

        rv_conversation.setLongPressDragEnabled(false);

        rv_conversation.setAdapter(conversationAdapter);

        initCallBack();

        requestMessage();

        registerObservers(true);
        registerDropCompletedListener(true);


    }

    /**
     * 查询最近聊天消息
     */
    private void requestMessage() {
        if (messageLoaded) {
            return;
        }

        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS || recentContacts == null) {
                            return;
                        }

                        loadedRecentContactList.clear();
                        for (RecentContact r : recentContacts) {
                            if (r.getContactId().equals("-2") || r.getContactId().equals("-3")) {
                                continue;
                            }
                            loadedRecentContactList.add(r);
                        }

                        // 在最近联系人中的@消息，从数据库中收索出来，加入到@缓存中，供后面显示@状态使用
                        for (RecentContact recent : loadedRecentContactList) {
                            if (recent != null && recent.getUnreadCount() > 0) {
                                List<String> uuids = new ArrayList<>(1);
                                uuids.add(recent.getRecentMessageId());
                                List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                                if (messages != null && !messages.isEmpty()) {
                                    IMMessage anchor = messages.get(0);
                                    // query N - 1 older messages; together with the anchor these are the N unread messages
                                    NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, recent.getUnreadCount() - 1, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                                        @Override
                                        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                                            if (code == ResponseCode.RES_SUCCESS && messages != null) {
                                                messages.add(0, anchor);    // add anchor
                                                Set<IMMessage> messageSet = null;
                                                for (IMMessage message : messages) {
                                                    if (TeamMemberAitHelper.isAitMessage(message)) {
                                                        if (messageSet == null) {
                                                            messageSet = new HashSet<>();
                                                        }
                                                        messageSet.add(message);
                                                    }
                                                }
                                                if (messageSet != null) {
                                                    TeamMemberAitHelper.setRecentContactAited(recent, messageSet);
                                                    notifyDataSetChanged(false);  // notify data update
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        messageLoaded = true;
                        if (isAdded()) {
                            onRecentContactsLoaded();
                        }
                    }

                });

    }

    /**
     * 设置最近联系人点击事件响应
     */
    private void initCallBack() {
        if (callback != null) {
            return;
        }

        callback = new RecentContactsCallback() {

            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {
                com.cydeto.imlib.api.NimUIKit.startTeamSession(getActivity(), recent.getContactId());
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }
        };
    }

    private void notifyDataSetChanged(boolean delay) {
        ThreadManager.getInstance().postOnUIHandlerDelayed(() -> {
            conversationAdapter.notifyDataSetChanged();
            boolean isEmpty = recentContactList.isEmpty() && messageLoaded;
            if (ll_message_empty != null) {
                ll_message_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        }, delay ? 300 : 0);
    }

    /**
     * 最近联系人加载完成
     */
    private void onRecentContactsLoaded() {
        recentContactList.clear();
        if (loadedRecentContactList != null) {
            recentContactList.addAll(loadedRecentContactList);
            loadedRecentContactList.clear();
        }
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageReceiverObserver, register);
        service.observeRecentContact(messageObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
        registerTeamUpdateObserver(register);
        registerTeamMemberUpdateObserver(register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    /**
     * 排序最近联系人
     */
    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * 刷新消息列表
     */
    private void refreshMessages(boolean unreadChanged) {

        // get unread count
        int unreadNum = 0;
        for (RecentContact r : recentContactList) {
            unreadNum += r.getUnreadCount();
        }

        EventBus.getDefault().post(new EventProtocol.UnReadCountChange(unreadNum));

        sortRecentContacts(recentContactList);

        // update ui
        notifyDataSetChanged(true);
        if (unreadChanged) {
            if (callback != null) {
                callback.onUnreadCountChange(unreadNum);
            }
            Badger.updateBadgerCount(unreadNum);
        }
    }

    /**
     * 按最近消息的uuid查找会话位置
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < recentContactList.size(); i++) {
            RecentContact recent = recentContactList.get(i);
            if (TextUtils.equals(recent.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }


    /**
     * 群信息更新
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            notifyDataSetChanged(true);
        }

        @Override
        public void onRemoveTeam(Team team) {

        }
    };

    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
            refreshMessages(false);
        }
    };

    /**
     * 注册群信息更新监听
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
    }

    /**
     * 注册群成员更新监听
     */
    private void registerTeamMemberUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
    }

    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            notifyDataSetChanged(true);
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {

        }
    };

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = accounts -> refreshMessages(false);
        }

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    /**
     * 拖动完成后处理拖动期间缓存的最近联系人变化
     */
    DropCover.IDropCompletedListener dropCompletedListener = (id, explosive) -> {
        if (cacheMap == null || cacheMap.isEmpty()) {
            return;
        }

        if (explosive) {
            // delete
            if (id instanceof RecentContact) {
                RecentContact delete = (RecentContact) id;
                cacheMap.remove(delete.getContactId());
            } else if ((id instanceof String && ((String) id).contentEquals("0"))) {
                // "0" 表示全部会话
                cacheMap.clear();
            }
        }

        if (cacheMap.isEmpty()) {
            // no cache
            return;
        }

        List<RecentContact> recentContacts = new ArrayList<>(cacheMap.size());
        recentContacts.addAll(cacheMap.values());
        cacheMap.clear();
        onRecentContactChanged(recentContacts);
    };

    /**
     * 注册/注销拖动会话监听，拖动会话需要
     */
    private void registerDropCompletedListener(boolean register) {
        if (register) {
            DropManager.getInstance().addDropCompletedListener(dropCompletedListener);
        } else {
            DropManager.getInstance().removeDropCompletedListener(dropCompletedListener);
        }
    }

    Observer<List<IMMessage>> messageReceiverObserver = messages -> {
        if (messages != null) {
            for (IMMessage im : messages) {
                if (!TeamMemberAitHelper.isAitMessage(im)) {
                    continue;
                }
                Set<IMMessage> cacheMessageSet = cacheMessages.get(im.getSessionId());
                if (cacheMessageSet == null) {
                    cacheMessageSet = new HashSet<>();
                    cacheMessages.put(im.getSessionId(), cacheMessageSet);
                }
                cacheMessageSet.add(im);

            }
        }
    };

    /**
     * 监听最近会话的变化
     */
    Observer<List<RecentContact>> messageObserver = recentContacts -> {
        if (!DropManager.getInstance().isTouchable()) {
            // 拖动中，先缓存起来
            for (RecentContact r : recentContacts) {
                cacheMap.put(r.getContactId(), r);
            }
            return;
        }
        onRecentContactChanged(recentContacts);
    };

    Observer<IMMessage> statusObserver = message -> {
        int index = getItemIndex(message.getUuid());
        if (index >= 0 && index < recentContactList.size()) {
            RecentContact item = recentContactList.get(index);
            item.setMsgStatus(message.getStatus());
            refreshViewHolderByIndex(index);
        }
    };

    Observer<RecentContact> deleteObserver = recentContact -> {
        if (recentContact != null) {
            for (RecentContact item : recentContactList) {
                if (TextUtils.equals(item.getContactId(), recentContact.getContactId()) && item.getSessionType() == recentContact.getSessionType()) {
                    recentContactList.remove(item);
                    refreshMessages(true);
                    break;
                }
            }
        } else {
            recentContactList.clear();
            refreshMessages(true);
        }
    };

    /**
     * 刷新单个消息
     */
    protected void refreshViewHolderByIndex(final int index) {
        conversationAdapter.notifyItemChanged(index);
    }

    private void onRecentContactChanged(List<RecentContact> recentContacts) {
        int index;
        for (RecentContact r : recentContacts) {
            if (r.getContactId().equals("-2") || r.getContactId().equals("-3")) {
                continue;
            }
            index = -1;
            for (int i = 0; i < recentContactList.size(); i++) {
                if (r.getContactId().equals(recentContactList.get(i).getContactId())
                        && r.getSessionType() == (recentContactList.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                recentContactList.remove(index);
            }

            recentContactList.add(r);
            if (r.getSessionType() == (SessionTypeEnum.Team) && cacheMessages.get(r.getContactId()) != null) {
                TeamMemberAitHelper.setRecentContactAited(r, cacheMessages.get(r.getContactId()));
            }
        }
        cacheMessages.clear();
        refreshMessages(true);
    }
}
