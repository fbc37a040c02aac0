/*
 * Holds the data for one article entry and supplies two fixed, hard-coded lists of such entries.
 * Each entry carries five strings: an image URL, a title, a short description, a time text and a
 * relative path to a text file. The static factories getData and getData2 each build a fresh list
 * of thirty entries on every call, so nothing is shared between calls or between callers. The
 * class implements MultiItemEntity so the list can be fed to a BaseRecyclerViewAdapterHelper
 * multi-type adapter. It implements Serializable so an entry can be written out through standard
 * Java serialization.
 */
package sdrw.cich.hxdwchy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and mutable with no getters, so any holder of an instance can change them.
 * Because every field is a String, default serialization covers the whole object. No explicit
 * serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes previously serialized instances incompatible with the changed class.
 */
public class ArticleModel implements MultiItemEntity, Serializable{
    /**
     * Image URL for the entry. getData always sets an https address here, while getData2 leaves it
     * as an empty string, so code that loads it must handle empty input.
     */
    public String img;
    /**
     * Title text. It is set for every getData entry and empty for every getData2 entry.
     */
    public String title;
    /**
     * Short summary paragraph that goes with the title. Like title, only getData fills it.
     */
    public String des;
    /**
     * Time text. Both factories pass an empty string for every entry, so no entry built here
     * carries a time value.
     */
    public String time;
    /**
     * Relative path of the entry's text file, shaped as folder/tN.txt with N from 1 to 30. It is
     * the only field both factories always fill, and the base it is resolved against is left to
     * the caller.
     */
    public String filePath;

    /**
     * Stores the arguments as given, without null checks, in the order img, title, des, time,
     * filePath. All five are Strings, so swapping two arguments still compiles without any
     * warning.
     */
    public ArticleModel(String img, String title, String des, String time, String filePath) {
        this.img = img;
        this.title = title;
        this.des = des;
        this.time = time;
        this.filePath = filePath;
    }

    /**
     * Builds a new ArrayList of thirty populated entries in display order. Entry k (counting from
     * 1) points to a1/tk.txt, so list index i maps to file a1/t(i+1).txt: index 0 gives a1/t1.txt
     * and index 29 gives a1/t30.txt. Keeping the add calls in this order keeps that mapping, and
     * inserting an entry in the middle shifts every later index.
     */
    public static List<ArticleModel> getData(){
        List<ArticleModel> list = new ArrayList<>();
        // Arguments per entry are the image URL, a Chinese title, a Chinese description, an empty
        // time and the a1 file path.
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20190626/16254895102_500x312.jpg", "德语翻译证怎么考？德语翻译工资一般多少？",
                "目前中国的国际交往愈发频繁，在翻译行业中英语已经不是一枝独秀，许多非英语种更成为了翻译市场的急需。德语作为世界上的主要语种之一也是多个国家的使用语言，目前国内对德语翻译的译员还是比较缺乏的，那么成为一名德语翻译工作者需要具备哪些条件呢，德语翻译证怎么考？我们一起来看看。",
                "", "a1/t1.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20190626/14532543165_500x312.jpg", "在线英语翻译软件哪个好？英语翻译考证与就业",
                "现在我们对外的交流越来越多，无论是旅游、商贸还是文化交流，也无论面对面交流还是书面来往，对于一些需要精确理解的内容，还是需要翻译来帮助我们了解。有时候我们可以借助一些翻译软件，但一些重要的场合和情况需要请到专业的人工翻译。下面一起来了解一下有关英语翻译的常见内容。",
                "","a1/t2.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20190904/10512613502_500x312.jpg", "小语种翻译考什么证？小语种翻译价格收费标准",
                "小语种，顾名思义就是相对英语这些应用面很广用者甚众的外语而语言，只在少数国家应用的外语语种。目前为止，从事小语种翻译的人才严重匮乏，所以在我国小语种翻译的就业前景还是比较好的。要成为优秀的小语种翻译人员，考取各类语言证明是证明能力的方法之一。下面为大家简单介绍各类小语种的语言考试，以及其他一些相关信息。",
                "","a1/t3.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20191106/14340287291_500x312.jpg", "韩语翻译哪个app好用？当韩语翻译需要什么条件？",
                "目前来说韩语翻译已经成为翻译行业中不可缺少的服务了，并且还有不少的人加入这个翻译服务行业中。即便一般的情况下可以使用app翻译，但是在正式的场合还是需要专业韩语翻译。要成为一名优秀的韩语翻译，除了掌握语言以外，还需要了解相关专业背景和文化背景。下面一起来看看有关韩语翻译的相关知识。",
                "","a1/t4.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20170923/13535798074_500x312.jpg", "日语翻译软件哪个好用？ 当日语翻译要考取什么证书？",
                "除去英语翻译，日语翻译算是比较热门的了，现在学日语的人非常多，很多人也在往日语翻译的方向走。但社会上对于日语专业的岗位又有哪些呢，日语翻译的就业前景怎么样呢，现在就给大家简单介绍下日语翻译的一些相关知识。",
                "","a1/t5.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20190810/11390447875_640x420.jpg", "中国七大方言是什么 南腔北调带你领略方言的魅力",
                "中国疆域辽阔，民族多样，因此催生了各种各样的方言。在南方的不少地方甚至都是十里不同音，足以见得我国语言的多样性。不过，在如此多的方言之中，哪些才是中国的七大方言呢？它们是北方方言，吴方言，湘方言，赣方言，客家方言，粤方言，闽方言。下面就让我们一起看看这些方言的通行区域和分区吧。",
                "","a1/t6.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20191128/14033872000_500x312.jpg", "【翻译知识百科】翻译有哪些类型 翻译资格考试时间与报考条件",
                "翻译是将一种相对陌生的表达方式，转换成相对熟悉的表达方式的过程。其内容有语言、文字、图形、符号的翻译。是增强促进人们社会交流发展的重要手段。翻译的类型很多，大致可分为人工翻译与机器翻译两大类，其中人工翻译中的口译与笔译是常见的翻译类型。许多想从事翻译工作的人会报考翻译资格考试，那么翻译资格考试是什么时候？翻译资格考试报考条件有哪些？下面maigoo小编为大家详细介绍翻译的相关知识。",
                "","a1/t7.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20191127/17461218072_640x420.jpg", "翻译资格证书有什么用 最值得考的翻译证书有哪些",
                "翻译资格证书是翻译专业资格(水平)考试合格，颁发由国家人事部统一印制并用印的《中华人民共和国翻译专业资格(水平)证书》。该证书在全国范围有效，是聘任翻译专业技术职务的必备条件之一。那么有哪些翻译证书值得考呢？CATTI证书、NAETI证书、SIA证书、ETTBL证书、CNBECT证书、UNLPP证书。下面一起了解下这些翻译资格证书吧。",
                "","a1/t8.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20191128/09381063769_640x420.jpg", "口译的类型有哪些 同声传译和交替传译的区别",
                "口译是一种通过口头表达形式，将所听到或读到的信息准确而又迅速的由一种语言转换成另一种语言。口译的类型很多，按时间工作方式分为交替传译和同声传译，按空间工作方式分为现场口译和远程口译，按活动场合和主题分为会议口译、陪同口译、外交口译、商务口译等等。其中口译最基本的两种类型是交替传译和同声传译。下面就一起了解口译的类型及同声传译和交替传译的区别。",
                "","a1/t9.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20191128/10400410627_640x420.jpg", "翻译专业就业前景如何 翻译专业就业方向有哪些",
                "随着全球化经济的不断发展，国内对于翻译行业的需求也越来越大，使翻译行业成为一个热门专业。特别是同声传译在国内和国际的市场都是巨大的。但翻译市场由于种种因素导致人才供不应求，高精尖人才缺少，大批求职者实力不足。那么翻译专业的就业方向怎么样呢？下面和小编一起了解下吧。",
                "","a1/t10.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20191127/16224715692_640x420.jpg", "翻译资格考试报名时间 翻译资格考试报名条件",
                "目前中国的翻译资格考试分为两种，一种是教育部与北外联合举办的“全国外语翻译证书考试”，另一种是人事部的“翻译专业资格考试”。全国外语翻译证书考试分为笔译和口译两大类，各含初级、中级、高级三个级别，报名时间一般为每年的3月及9月，那么翻译资格考试报名条件是什么？下面一起看下一级、二级、三级翻译专业考试的报考条件。",
                "","a1/t11.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20220520/11473998002_640x420.jpg", "如何成为一名优秀的口译员 作为一名出色口译译员需要具备哪些素质",
                "口译人员，掌握一门外语是前提条件，但并不是所有掌握外语的人都能成为口译人员，对于译员来说，口译是一门艺术。作为一名译员，还必须具备以下几个素质，下面为大家介绍如何成为一名优秀的口译员，一起来了解一下吧。",
                "","a1/t12.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20190626/14324192854_640x420.jpg", "英汉同声传译有什么技巧 同声传译中顺译与重复技巧",
                "同声传译是一种即时性要求高的翻译活动，译员适当地使用重复技巧可以解决顺译过程中所带来的表达困难。英汉同声传译的顺译和重复结合首先要断句，就是按照适当的、相对独立的意群或概念单位，配合其他技巧，把长句分割处理，顺利自然地翻译下去。接下来为大家介绍同声传译中顺译与重复技巧，一起来了解一下吧。",
                "","a1/t13.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20171211/15152045704_640x426.jpg", "学术著作翻译要注意什么 学术著作翻译经常遇到的10个问题",
                "学术翻译作品的编辑出版，除了正文要求信达雅，体例注释也格外重要。那么学术著作翻译要注意什么？学术译著总体要求译文内容、体例忠实于原文。可以直译，可以意译，但要符合中文阅读习惯和语法规范。最忌出现欧式长句，即从句套从句的情形。在正文方面，需要编辑和译者注意。",
                "","a1/t14.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20191223/10513786972_640x420.jpg", "英语翻译的时间和数字怎么使用 翻译中时间、数字、标点的规范用法",
                "做好翻译并不是一蹴而就的事情，需要长期的训练，才能熟能生巧，而且还要掌握一定的翻译技巧。英语的数字和时间表达和中文有很大的差距，大家要熟悉翻译技巧，那么，英语翻译的时间、数字、标点怎么使用？下面一起来详细了解一下吧。",
                "","a1/t15.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20171106/10393581652_640x400.jpg", "字幕翻译的特点是什么 字幕翻译的流程和方法有哪些",
                "我们大家都知道，电影字幕翻译并不是一件容易的事情。因为电影本身就由剧本改编而来，已经经过了编剧、导演的艺术加工，然后译员要在电影的基础上再进行翻译，呈现给观众的作品就很容易偏离原著。说实话，经过这么多的工序，要想原滋原味地还原原著真的很困难。尤其是对于电影字幕翻译人员来说讲，难度系数是很大的。下面分享一篇有关字幕翻译的流程和方法的文章，希望对大家的工作和学习有所帮助。",
                "","a1/t16.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20180605/13552113203_640x427.jpg", "口译员如何训练记忆 口译员记忆训练有哪些方法",
                "通常情况下，我们能够记住一些东西，极大程度上与我们是否有接触过这里事物或者经历过这件事有一定的关系，逻辑关系清晰、结构紧凑的语料记忆起来是比较容易的。在翻译行业，对口译译员来说，需要掌握一定的记忆方法，那么口译员如何训练记忆？口译员记忆训练有哪些方法？下面一起来了解一下吧。",
                "","a1/t17.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20180515/16293281086_640x450.jpg", "优秀译员的必备素质有哪些 优秀译员的6个必备素质",
                "随着现代社会交流越来越广，各行各业都需要大量的专业译员，翻译并不是只是掌握熟练某一种外语的可以的。熟练掌握一门外语只是成为一名合格的职业翻译人才的基础，需要在此基础之上拥有一定的翻译技能和素质。一个优秀的译员必备素质有哪些呢？接下来为大家介绍优秀译员的6个必备素质，一起来了解一下吧。",
                "","a1/t18.txt"));
        // This entry reuses the image URL of the a1/t17.txt entry, and the a1/t27.txt entry reuses
        // the one from a1/t23.txt. The image URL therefore does not identify an entry; filePath is
        // the field that differs in every entry.
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20180605/13552113203_640x427.jpg", "翻译时如何抓住句子的重心 如何处理汉译英中句子重心位置问题",
                "语义理解是翻译的基础，语义理解的重点在于抓住句子语义重心。那么翻译时如何抓住句子的重心？本文讨论的句子重心指的是被作者强调突出的部分，是句子的核心。有时，语义重心不明显甚至是隐含的，就需要译者认真细致揣摩作者意图，准确表达原文的意思和韵味。下面一起来看看如何处理汉译英中句子重心位置问题吧。",
                "","a1/t19.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20171221/14343814276_640x426.jpg", "什么是增词法 翻译时增词法的常用情况有哪些",
                "英语翻译是有一些技巧的，如果掌握了这些技巧，说不定会让你的翻译成效事半功倍。英汉两种语言，由于表达方式不尽相同，翻译成汉语后就可能出现意思不够明确或者句子不够通顺的现象，还有一些词在翻译成汉语后却不通顺。这时候就需要使用增词法的翻译技巧，那么什么是增词法？翻译时增词法的常用情况有哪些？下面一起来了解一下吧。",
                "","a1/t20.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20180104/09133820614_640x420.jpg", "什么叫词性转换 英汉互译的词性转换现象有哪些",
                "词性的转换是重要的建立在词汇层面的翻译技巧之一。英语和汉语词类大致相同，何两种语言的句式、篇章结构和表达习惯存在差异，在翻译实践中很难做到词类的完全对应，因此词性的转换就成了一种非常常见而又重要的技巧。英汉翻译中经常出现的词性转换现象大致有以下几类：名词与动词的互换、介词转换为动词、形容词转换为动词、副词转换为动词、形容词与名词的互换、副词转换为形容词等等，下面一起来看看什么叫词性转换吧。",
                "","a1/t21.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20180113/17502582047_640x426.jpg", "如何正确翻译和运用被动语态 英语中被动语态的翻译技巧",
                "英语中被动语态的使用范围极为广泛，凡是在不必、不愿说出或不知道主动者的情况下均可使用被动语态。因此，掌握被动语态的翻译方法是翻译的基本功。汉语也有被动语态，通常通过“把”或“被”等词体现出来，但它的使用范围远远小于英语中被动语态的使用范围，因此英语中的被动语态在很多情况下都翻译成主动结构，接下来为大家介绍如何正确翻译和运用被动语态。",
                "","a1/t22.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20220113/09364577954_640x427.jpg", "英语翻译中什么是分译 英汉互译中拆句法有哪些技巧",
                "拆句又叫分译或断句，所谓拆句就是把原文的一句话拆成译文的几句话，汉译英和英译汉都经常有拆句现象的发生。汉泽英时用到拆句技巧，是因为有些汉语的句子结构较松散，句内逻辑关系不明显；而英语句子结构比较严谨，通过使用连接词，逻辑关系也表达得很明确。英语有时也需要把一个长句拆成两三个汉语句子，这主要是因为该英语句子比较松散，有时受到语境的影响，有时是语篇风格的一致性要求使然。下面为大家介绍英汉互译中拆句法有哪些技巧。",
                "","a1/t23.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20220321/10444239527_640x430.jpg", "如何更好的翻译英文专利文献 英文专利文献的翻译方式",
                "英文专利文献的翻译一般采取直译的方式。而当句中的某些名词、不及物动词或代词单独译出意思不够明确或不清楚时，可以参照上下文，采取加词、减词的方式使句子翻译得更清楚简明。下面为大家详细介绍英文专利文献的翻译方式，以及如何更好的翻译英文专利文献。",
                "","a1/t24.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20220120/16185071126_640x420.jpg", "如何翻译包装说明书中的用语 产品包装翻译注意事项有哪些",
                "包装是进出口贸易中一个非常重要的环节，作为提示人们在装卸运输储存过程中应注意的事项，包装说明不可缺少。这些包装说明语或包装用语包括运输标志（Shipping Mark )、指示用语（Indicative Mark )和警示用语（Warning Mark)，其显著特点是语言精炼，句式简洁，十分醒目。对这些包装说明用语的翻译一般翻译成中文的四字结构或三字结构。下面一起来了解一下如何翻译包装说明书中的用语吧。",
                "","a1/t25.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20220117/10305524199_640x427.jpg", "如何在英汉外贸信函翻译运用移位法 什么是位移法",
                "由于英语和汉语的思辩和推理模式，以及中英两个民族的经商心理大不相同，所以英汉外贸信函翻译中存在着不少语用移位现象，在汉英翻译时，我们可以灵活运用语用移位法，来处理如何把汉语句子译成英语句子。",
                "","a1/t26.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20220113/09364577954_640x427.jpg", "如何克服“中式英语” 翻译如何避免中式英语",
                "由于中国与英语国家的历史背景、政治经济体制、社会文化形态的不同，以及中国人与英语国家的人们的思维方式和语言习惯的差异，汉译英易产生“中式英语”，就像英译汉易出现“洋腔洋调”一样。在文学翻译和商务翻译中都有 “中式英语”的现象，接下来为大家介绍翻译如何避免中式英语。",
                "","a1/t27.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20211223/10384585383_640x427.jpg", "段落句群的翻译方法有哪些 英语段落翻译技巧",
                "段落句群是由两个以上的句子组成的语义整体，构成段落的各个句子，结构上紧密联系，意义上有向心性，并以一定的语言手段组合起来。在商务中译英过程中，对于段落句群的翻译要注意段落的内在逻辑及结构的可调整性。",
                "","a1/t28.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20211221/10504463071_640x403.jpg", "中英文翻译语序有何不同 中英文翻译语序如何调整",
                "由于中英文在表达语序方面存在一定的差异，在商务汉译英时，诚译通翻译严格把握这种差异，按照西方人的表达习惯进行适当的语序调整。中英文翻译语序有何不同？由于习惯的不同很多时候需要转换成分和词性，比如动名词的互相变换，主从句的互相变换。",
                "","a1/t29.txt"));
        list.add(new ArticleModel("https://image.maigoo.com/upload/images/20211215/13421062621_640x427.jpg", "语境是什么意思 语境在篇章翻译中的作用",
                "语境就是指语言文字一经使用后所处的言语环境，篇章翻译中的语境可界定为翻译过程中聚合起来的文化互动的总和，可把篇章翻译中语境图示为：信源——译者——信宿(Source 一 Translator 一 Receptor)。",
                "","a1/t30.txt"));
        // The returned list is the caller's own ArrayList, so adding, removing or reordering items
        // does not affect later calls.
        return  list;
    }

    /**
     * Builds thirty entries where only filePath is set, pointing to b2/t1.txt through b2/t30.txt
     * in order. img, title, des and time are all empty strings, never null, so any display of a
     * title or image for these entries has to tolerate empty text.
     */
    public static List<ArticleModel> getData2(){
        List<ArticleModel> list = new ArrayList<>();
        // Index i maps to b2/t(i+1).txt; for example, index 9 gives b2/t10.txt.
        list.add(new ArticleModel("","","","","b2/t1.txt"));
        list.add(new ArticleModel("","","","","b2/t2.txt"));
        list.add(new ArticleModel("","","","","b2/t3.txt"));
        list.add(new ArticleModel("","","","","b2/t4.txt"));
        list.add(new ArticleModel("","","","","b2/t5.txt"));
        list.add(new ArticleModel("","","","","b2/t6.txt"));
        list.add(new ArticleModel("","","","","b2/t7.txt"));
        list.add(new ArticleModel("","","","","b2/t8.txt"));
        list.add(new ArticleModel("","","","","b2/t9.txt"));
        list.add(new ArticleModel("","","","","b2/t10.txt"));
        list.add(new ArticleModel("","","","","b2/t11.txt"));
        list.add(new ArticleModel("","","","","b2/t12.txt"));
        list.add(new ArticleModel("","","","","b2/t13.txt"));
        list.add(new ArticleModel("","","","","b2/t14.txt"));
        list.add(new ArticleModel("","","","","b2/t15.txt"));
        list.add(new ArticleModel("","","","","b2/t16.txt"));
        list.add(new ArticleModel("","","","","b2/t17.txt"));
        list.add(new ArticleModel("","","","","b2/t18.txt"));
        list.add(new ArticleModel("","","","","b2/t19.txt"));
        list.add(new ArticleModel("","","","","b2/t20.txt"));
        list.add(new ArticleModel("","","","","b2/t21.txt"));
        list.add(new ArticleModel("","","","","b2/t22.txt"));
        list.add(new ArticleModel("","","","","b2/t23.txt"));
        list.add(new ArticleModel("","","","","b2/t24.txt"));
        list.add(new ArticleModel("","","","","b2/t25.txt"));
        list.add(new ArticleModel("","","","","b2/t26.txt"));
        list.add(new ArticleModel("","","","","b2/t27.txt"));
        list.add(new ArticleModel("","","","","b2/t28.txt"));
        list.add(new ArticleModel("","","","","b2/t29.txt"));
        list.add(new ArticleModel("","","","","b2/t30.txt"));
        // As in getData, a new list is returned on each call.
        return list;
    }

    /**
     * Required by MultiItemEntity; a multi-type adapter calls it to choose which registered layout
     * renders each item.
     */
    @Override
    public int getItemType() {
        // Every instance reports type 0, whichever factory built it. An adapter using this class
        // therefore needs a layout registered for type 0, and entries from getData and getData2
        // cannot be told apart by type.
        return 0;
    }
}
