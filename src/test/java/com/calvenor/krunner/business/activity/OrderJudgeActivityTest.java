/*
 * Rates the finished order 7001 on the rating screen and follows the screens it leads to. Setup
 * deletes any stored score for 7001, so the score found afterwards can only be the one this submit
 * wrote. The test then checks that stored score, and that the finish screen's button opens that
 * same order's detail.
 */
package com.calvenor.krunner.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * Rating a finished trip (the seeded order 7001), as the return-success dialog opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJudgeActivityTest {
    private StandInServer server;

    @Before
    public void logInWithTheTripUnrated() throws Exception {
        server = AppTest.server();
        AppTest.logInFlags("10001");
        synchronized (server.state) {
            // Every score row for order 7001 is removed, so a score from an earlier run cannot be
            // the one found after this submit.
            server.state.table("orderScores").removeAll(server.state.where("orderScores", "orderId", "7001"));
        }
    }

    /**
     * Fills the three rating bars and the comment on a freshly created screen for order 7001, then
     * submits. Appearance, trim and experience are expected as scoreOutside, scoreInterior and
     * scoreSatisfaction.
     */
    private OrderJudgeActivity rate(float outside, float interior, float satisfaction, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderJudgeActivity.class).putExtra("orderId", "7001");
        OrderJudgeActivity judge = Robolectric.buildActivity(OrderJudgeActivity.class, intent).setup().get();
        ((RatingBar) judge.findViewById(R.id.appearance)).setRating(outside);
        ((RatingBar) judge.findViewById(R.id.trim)).setRating(interior);
        ((RatingBar) judge.findViewById(R.id.experience)).setRating(satisfaction);
        ((EditText) judge.findViewById(R.id.content)).setText(content);
        judge.findViewById(R.id.submit_judge).performClick();
        return judge;
    }

    @Test
    public void ratingStoresTheScoreThenShowsTheFinishScreen() throws Exception {
        // The comment is given surrounding spaces, and the stored content is expected without
        // them.
        OrderJudgeActivity judge = rate(4, 3, 5, " 车很干净 ");
        Intent finish = AppTest.nextScreen(judge);
        assertEquals(OrderFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("7001", finish.getStringExtra("orderId"));

        JSONObject score;
        synchronized (server.state) {
            score = server.state.find("orderScores", "orderId", "7001");
        }
        assertNotNull(score);
        assertEquals("10001", score.getString("memberId"));
        assertEquals(4f, score.getFloatValue("scoreOutside"), 0);
        assertEquals(3f, score.getFloatValue("scoreInterior"), 0);
        assertEquals(5f, score.getFloatValue("scoreSatisfaction"), 0);
        assertEquals("车很干净", score.getString("content"));

        // The finish screen is built from the very intent the rating screen started, so the
        // orderId extra passes through unchanged.
        OrderFinishActivity done = Robolectric.buildActivity(OrderFinishActivity.class, finish).setup().get();
        done.findViewById(R.id.look_order).performClick();
        Intent detail = AppTest.nextScreen(done);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("orderId"));
    }
}
