package com.cydeto.imlib.business.contact.core.query;

import java.util.HashMap;
import java.util.Map;

/**
 * Pinyin of the Chinese characters common in people's names (surnames and given names), from a
 * compact table; used to sort and colour contacts by their initial.
 */
public class PinYin {

    /** Syllable, then the characters read so (a character listed twice keeps its first reading). */
    private static final String[] TABLE = {
            "a", "阿", "ai", "艾爱", "an", "安", "bai", "白柏", "ban", "班", "bao", "包鲍宝", "bei", "贝北",
            "bi", "毕碧", "bian", "边卞", "bin", "彬斌", "bo", "博波", "cai", "蔡才", "cao", "曹", "cen", "岑",
            "chang", "常昌畅", "chao", "超朝", "chen", "陈晨辰", "cheng", "程成城", "chi", "池迟", "chu", "楚储",
            "cui", "崔翠", "dai", "戴", "deng", "邓", "di", "狄", "ding", "丁", "dong", "董东冬", "du", "杜",
            "duan", "段", "fan", "范樊凡", "fang", "方房芳", "fei", "费飞菲", "feng", "冯封丰风峰凤",
            "fu", "付傅符福富", "gao", "高", "ge", "葛戈格", "geng", "耿", "gong", "龚宫", "gu", "顾谷古",
            "guan", "关管", "guo", "郭国", "han", "韩寒涵", "hao", "郝浩昊", "he", "何贺和", "hong", "洪红宏鸿",
            "hou", "侯", "hu", "胡虎", "hua", "华花", "huang", "黄", "hui", "惠慧辉", "ji", "纪季姬吉冀",
            "jia", "贾家佳嘉", "jiang", "江姜蒋", "jiao", "焦娇", "jin", "金靳晋锦", "jing", "静晶京婧敬",
            "ju", "鞠居", "kang", "康", "ke", "柯", "kong", "孔", "lai", "赖", "lan", "兰蓝岚", "lei", "雷蕾磊",
            "li", "李黎丽莉立力利", "lian", "连莲", "liang", "梁亮", "liao", "廖", "lin", "林琳霖", "ling", "凌玲灵",
            "liu", "刘柳", "long", "龙", "lou", "楼", "lu", "卢鲁陆路露璐", "luo", "罗骆洛", "lv", "吕律",
            "ma", "马", "mao", "毛茂", "mei", "梅美媚", "meng", "孟蒙梦萌", "mi", "米", "miao", "苗妙",
            "min", "敏民闵", "ming", "明鸣铭", "mo", "莫墨", "mu", "穆牧沐", "na", "娜", "ni", "倪妮",
            "ning", "宁凝", "niu", "牛", "ou", "欧", "pan", "潘盼", "pang", "庞", "pei", "裴佩", "peng", "彭鹏",
            "qi", "齐戚琪祁奇", "qian", "钱倩", "qiao", "乔", "qin", "秦琴勤", "qiu", "邱秋", "qu", "曲瞿",
            "ran", "冉然", "ren", "任仁", "rong", "荣蓉容", "ruan", "阮", "rui", "瑞蕊", "shao", "邵",
            "shen", "沈申", "sheng", "盛圣", "shi", "石施史诗", "shu", "舒淑书", "song", "宋松", "su", "苏素",
            "sun", "孙", "tan", "谭谈", "tang", "唐汤", "tao", "陶涛桃", "tian", "田天甜", "tong", "童佟彤",
            "wan", "万婉", "wang", "王汪", "wei", "魏卫韦伟薇维", "wen", "文温雯", "wu", "吴武伍",
            "xi", "席夕曦熙", "xia", "夏霞", "xian", "冼仙娴", "xiang", "向项翔湘", "xiao", "肖萧晓小",
            "xie", "谢", "xin", "辛欣新鑫心", "xing", "邢星", "xiong", "熊", "xu", "徐许", "xuan", "宣轩萱",
            "xue", "薛雪学", "yan", "严颜闫燕妍艳", "yang", "杨阳洋", "yao", "姚瑶", "ye", "叶",
            "yi", "易义艺怡依逸", "yin", "尹殷", "ying", "英莹颖", "yong", "勇永", "you", "尤",
            "yu", "于余俞虞宇雨玉", "yuan", "袁元媛", "yue", "岳悦月", "yun", "云芸", "zeng", "曾", "zhai", "翟",
            "zhan", "詹展", "zhang", "张章", "zhao", "赵", "zheng", "郑", "zhong", "钟仲", "zhou", "周",
            "zhu", "朱祝竹", "zhuang", "庄", "zi", "子紫", "zou", "邹", "zuo", "左"};

    private static final Map<Character, String> PINYIN = new HashMap<>();

    static {
        for (int i = 0; i < TABLE.length; i += 2) {
            for (char c : TABLE[i + 1].toCharArray()) {
                if (!PINYIN.containsKey(c)) {
                    PINYIN.put(c, TABLE[i]);
                }
            }
        }
    }

    /** The pinyin of c (lower case, without tone), or c itself when it is not in the table. */
    public static String getPinYin(char c) {
        String pinyin = PINYIN.get(c);
        return pinyin != null ? pinyin : String.valueOf(c);
    }
}
