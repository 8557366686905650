/*
 * Replacement of the app's server, which cannot be had here (see JoyfulServer). This file: the quiz
 * of the answer box: a user's answers left today, revive cards and boxes, a round of questions from
 * the seed's bank, and the report of a round, which is checked and paid with a box.
 */
package com.tf.joyfultake.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tf.joyfultake.server.JoyfulServer.Req;
import com.tf.joyfultake.server.JoyfulServer.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.tf.joyfultake.server.JoyfulServer.fail;
import static com.tf.joyfultake.server.JoyfulServer.m;
import static com.tf.joyfultake.server.JoyfulServer.num;

final class QuizRoutes {
    /** A running round: the right option of each of its questions, and the revive cards used in it. */
    private static final class Round {
        final Map<String, String> right = new HashMap<>();
        int resurs;
    }

    private final JoyfulServer s;
    private final Map<Long, Round> rounds = new HashMap<>();

    QuizRoutes(JoyfulServer s) {
        this.s = s;
        s.route("/xilena/api/v2/answer/box", r -> box(r.user()));
        s.route("/xilena/api/v2/answer/questions", this::questions);
        s.route("/xilena/api/v2/answer/resurs", this::resurs);
        s.route("/xilena/api/v2/answer/report", this::report);
    }

    private JsonObject quiz() {
        return s.seed.getAsJsonObject("quiz");
    }

    private int leftResurs(User u) {
        return (int) num(quiz(), "resurs") - s.count(u, "quiz:resurs");
    }

    private Map<String, Object> box(User u) {
        return m("leftTimes", num(quiz(), "dailyTimes") - s.daily(u, "quiz:rounds"), "leftResurs", leftResurs(u),
                "cuBox", s.count(u, "cuBox"), "slBox", s.count(u, "slBox"), "gdBox", s.count(u, "gdBox"));
    }

    /** Starts a round, which takes one of today's answers: the next questions of the bank for the user. */
    private Object questions(Req r) {
        User u = r.user();
        if (s.daily(u, "quiz:rounds") >= num(quiz(), "dailyTimes")) throw fail("今日答题次数已用完，明天再来吧");
        s.addDaily(u, "quiz:rounds", 1);
        JsonArray bank = quiz().getAsJsonArray("bank");
        Round round = new Round();
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < num(quiz(), "perRound"); i++) {
            JsonObject q = bank.get(s.count(u, "quiz:asked") % bank.size()).getAsJsonObject();
            s.add(u, "quiz:asked", 1);
            round.right.put(q.get("questionId").getAsString(), q.get("rightAnswer").getAsString());
            list.add(q);
        }
        rounds.put(u.id, round);
        return m("cardNum", leftResurs(u), "list", list);
    }

    /** A revive card, used on a wrong answer of the running round. */
    private Object resurs(Req r) {
        User u = r.user();
        Round round = rounds.get(u.id);
        if (round == null) throw fail("请先开始答题");
        if (leftResurs(u) <= 0) throw fail("复活卡已用完");
        s.add(u, "quiz:resurs", 1);
        round.resurs++;
        return box(u);
    }

    /**
     * Ends the round. questions holds every answer given ("questionId:option,..."): each question must
     * end answered right (rightNum of them) and each wrong answer must have taken a revive card. The
     * box paid: gold without a wrong answer, silver with one, copper with more.
     */
    private Object report(Req r) {
        User u = r.user();
        Round round = rounds.remove(u.id);
        if (round == null) throw fail("请先开始答题");
        Set<String> passed = new HashSet<>();
        int wrong = 0;
        for (String answer : r.str("questions").split(",")) {
            String[] a = answer.split(":", 2);
            String right = round.right.get(a[0]);
            if (right == null || a.length < 2) throw fail("答题数据有误");
            if (right.equals(a[1])) passed.add(a[0]);
            else wrong++;
        }
        if (passed.size() != round.right.size() || r.num("rightNum") != passed.size() || wrong != round.resurs) throw fail("答题数据有误");
        s.add(u, wrong == 0 ? "gdBox" : wrong == 1 ? "slBox" : "cuBox", 1);
        return box(u);
    }
}
