// 本地H5页面：按 hash 路由渲染，数据来自原生 AndroidJSBridge
var app = document.getElementById('app');
var route = '', q = {}, S = '', E = '', recs = null, page = 1;
var C = ['#2a8bf2', '#f5a623', '#2bb673', '#e64340', '#9b59b6', '#16a085', '#7f8c8d'];

// 调用原生方法；没有该方法或抛出异常时返回 null
function call(name) {
  var b = window.AndroidJSBridge, args = [].slice.call(arguments, 1);
  if (!b || !b[name]) return null;
  try { return b[name].apply(b, args); } catch (e) { return null; }
}
function json() {
  var s = call.apply(null, arguments);
  try { return s ? JSON.parse(s) : null; } catch (e) { return null; }
}
function go(key, params) { call('h5toNatviePage', key, params || ''); }
function qs() { return 'startTime=' + S + '&endTime=' + E; }
function pad(n) { return (n < 10 ? '0' : '') + n; }
function fmt(d) {
  return d.getFullYear() + '-' + pad(d.getMonth() + 1) + '-' + pad(d.getDate()) + ' ' +
    pad(d.getHours()) + ':' + pad(d.getMinutes()) + ':' + pad(d.getSeconds());
}
function parse(s) { return s ? new Date(String(s).replace(/-/g, '/')).getTime() : NaN; }
function num(v, d) { return v == null || isNaN(v) ? '--' : (+v).toFixed(d == null ? 1 : d); }
function pct(v) { return num(v) + '%'; }
function esc(s) { return String(s == null ? '' : s).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; }); }
function kv(pairs) { return '<div class="kv">' + pairs.map(function (p) { return '<div>' + p[0] + '<b>' + p[1] + '</b></div>'; }).join('') + '</div>'; }
function list(rows) {
  return rows.length ? '<ul>' + rows.map(function (r) { return '<li><span>' + r[0] + '</span><span>' + r[1] + '</span></li>'; }).join('') + '</ul>'
    : '<p class="muted">暂无数据</p>';
}
function card(title, html) { return '<div class="card">' + (title ? '<h2>' + title + '</h2>' : '') + html + '</div>'; }
function btn(text, js) { return '<button onclick="' + js + '">' + text + '</button>'; }
function arrow(t) { return t == null ? '' : t > 0.11 ? '↑' : t > 0.06 ? '↗' : t < -0.11 ? '↓' : t < -0.06 ? '↘' : '→'; }
function connText(s) { return ['<span class="bad">已断开</span>', '<span class="ok">已连接</span>', '蓝牙已关闭', '蓝牙已打开'][+s] || '--'; }
function pts(l) { return (l || []).map(function (p) { return [parse(p.time), p.tem]; }); }

// 折线图：series=[{color, pts:[[毫秒, 血糖]]}]，marks=[[毫秒, 血糖, 文字]]，绿色带为 3.9-10.0
function chart(series, x0, x1, marks, H) {
  var W = 600, L = 30, B = 24, ymax = 15, all = [];
  H = H || 300;
  series.forEach(function (s) { s.pts.forEach(function (p) { all.push(p[0]); if (p[1] > ymax) ymax = Math.ceil(p[1]); }); });
  if (!isFinite(x0)) x0 = Math.min.apply(null, all.concat(Date.now()));
  if (!isFinite(x1) || x1 <= x0) x1 = Math.max.apply(null, all.concat(x0 + 36e5));
  function X(x) { return (L + (x - x0) / (x1 - x0) * (W - L - 8)).toFixed(1); }
  function Y(y) { return (H - B - y / ymax * (H - B - 14)).toFixed(1); }
  var o = '<svg viewBox="0 0 ' + W + ' ' + H + '"><rect x="' + L + '" y="' + Y(10) + '" width="' + (W - L - 8) +
    '" height="' + (Y(3.9) - Y(10)) + '" fill="#e6f4ea"/>';
  for (var y = 0; y <= ymax; y += 5) {
    o += '<line x1="' + L + '" x2="' + (W - 8) + '" y1="' + Y(y) + '" y2="' + Y(y) + '" stroke="#eee"/><text x="2" y="' + (+Y(y) + 4) + '" font-size="18" fill="#999">' + y + '</text>';
  }
  for (var i = 0; i <= 4; i++) {
    var d = new Date(x0 + (x1 - x0) * i / 4), long = x1 - x0 > 2 * 864e5;
    o += '<text x="' + X(+d) + '" y="' + (H - 4) + '" font-size="18" fill="#999" text-anchor="' + ['start', 'middle', 'middle', 'middle', 'end'][i] + '">' +
      (long ? pad(d.getMonth() + 1) + '-' + pad(d.getDate()) : pad(d.getHours()) + ':' + pad(d.getMinutes())) + '</text>';
  }
  series.forEach(function (s) {
    o += '<polyline fill="none" stroke-width="2" stroke="' + s.color + '" points="' + s.pts.map(function (p) { return X(p[0]) + ',' + Y(p[1]); }).join(' ') + '"/>';
  });
  (marks || []).forEach(function (m) {
    if (m[0] >= x0 && m[0] <= x1) o += '<circle cx="' + X(m[0]) + '" cy="' + Y(m[1]) + '" r="5" fill="#f5a623"/><text x="' + X(m[0]) + '" y="' + (Y(m[1]) - 9) + '" font-size="18" text-anchor="middle">' + esc(m[2]) + '</text>';
  });
  return o + '</svg>';
}

// 柱状图：items=[{label, lo, hi, v}]，竖条从 lo 到 hi，圆点为 v
function bars(items, ymax) {
  var W = 600, H = 220, B = 22, w = (W - 10) / Math.max(items.length, 1), o = '<svg viewBox="0 0 ' + W + ' ' + H + '">';
  ymax = ymax || Math.max.apply(null, items.map(function (it) { return it.hi || 0; }).concat(15));
  function Y(y) { return H - B - (y || 0) / ymax * (H - B - 16); }
  items.forEach(function (it, i) {
    var x = 5 + i * w + w / 4;
    o += '<rect x="' + x + '" y="' + Y(it.hi) + '" width="' + w / 2 + '" height="' + (Y(it.lo) - Y(it.hi)) + '" fill="#9cc9f7"/>' +
      '<text x="' + (x + w / 4) + '" y="' + (Y(it.hi) - 3) + '" font-size="18" text-anchor="middle">' + num(it.hi) + '</text>' +
      '<text x="' + (x + w / 4) + '" y="' + (H - 4) + '" font-size="18" fill="#999" text-anchor="middle">' + esc(it.label) + '</text>';
    if (it.v != null) o += '<circle cx="' + (x + w / 4) + '" cy="' + Y(it.v) + '" r="4" fill="#2a8bf2"/>';
  });
  return o + '</svg>';
}

// 事件：[数据键, 名称, 原生页面key, 描述]
var EV = [
  ['event_cbsg', '指血', 'bg_input', function (e) { return '指血 ' + num(e.bloodCbValue); }],
  ['event_ysjl', '饮食', 'diet', function (e) { return (e.jclb || '') + ' ' + (e.ysrl || ''); }],
  ['event_dl', '运动', 'motion', function (e) { return (e.dlType || '运动') + ' ' + (e.dlTimeLength || ''); }],
  ['event_ypyds', '用药', 'medicine', function (e) { return e.qo || '用药'; }]
];
function eventMarks(r) {
  var m = [], d = (r && r.data) || {};
  EV.forEach(function (k) {
    (d[k[0]] || []).forEach(function (e) { m.push([parse(e.sgDataDate || e.dataDate), e.sgValue > 0 ? e.sgValue : e.bloodCbValue || 0, k[1]]); });
  });
  return m;
}

// 血糖分析（监测详情、报告共用）
function analysis(d) {
  var a = d.attributeMap || {}, r = d.statisticDataResult || {}, t = r.staticTotal || {}, c = d.columnChartResDto;
  var cols = (c && c.columnChartDataResDtoList) || [];
  return card('佩戴概况', kv([['设备号', esc(d.deviceId || '--')], ['已佩戴', (a.wearingDay || 0) + '天' + (a.wearingHour || 0) + '小时'],
      ['开始时间', esc(a.wearing_starttime || '--')], ['结束时间', esc(a.wearing_endtime || '--')]])) +
    card('统计指标', kv([['平均血糖', num(t.gluAverageValue)], ['TIR', pct(t.TIR)], ['最高血糖', num(t.gluMaxSg)], ['最低血糖', num(t.gluMinSg)],
      ['标准差', num(t.gluStandardDiff)], ['变异系数', num(t.gluCoefficient)], ['平均波动幅度', num(t.gluWaveRange)], ['糖化血红蛋白估算', num(t.gluProteinValue)],
      ['数据个数', t.totalCount || 0], ['低血糖个数', t.totalMinSgCount || 0]])) +
    card('血糖分布', kv([['3.9-10.0', pct(t.sgGt39Lt10Percent)], ['≥10.0', pct(t.sgGe10Percent)], ['>13.9', pct(t.sgGt139Percent)],
      ['≤3.9', pct(t.sgLe39Percent)], ['<3.0', pct(t.sgLt30Percent)]])) +
    card('空腹及餐后平均血糖', kv([['空腹', num(t.empytStomack)], ['餐后1小时', num(t.mealOneHour)], ['餐后2小时', num(t.mealTwoHour)], ['餐后3小时', num(t.mealThreeHour)]])) +
    card('每日血糖（最低-最高，圆点为平均）', (cols.length ? bars(cols.map(function (x) {
      return { label: x.sgDate.substr(5, 5), lo: x.gluMinSg, hi: x.gluMaxSg, v: x.gluAverageValue };
    })) : '') + list((r.StaticData || []).map(function (s) {
      return [esc(String(s.sgDate).substr(0, 10)), '平均 ' + num(s.gluAverageValue) + ' · TIR ' + pct(s.TIR)];
    })));
}

function insulinRows(d) {
  if (d.state != null) return list([['状态', esc(d.state)], ['模式', esc(d.mode)]]);
  return Object.keys(d).map(function (k) {
    return card(esc(k), list((d[k] || []).map(function (it) {
      return [Object.keys(it).filter(function (f) { return f != 'linkType'; }).map(function (f) { return f + ':' + esc(it[f]); }).join(' '), ''];
    })));
  }).join('');
}
function sync(t) { document.getElementById('pumpData').innerHTML = card('', '<p class="muted">正在同步…</p>'); call('startSynchronizationApp', t); }

function load() {
  var n = +q.pageSize || 50, r = ((json('getAnalysisList', page, n, '', '', true) || {}).data || {}).records || [];
  recs = recs.concat(r); page++; recs.full = r.length >= n;
}
function more() { load(); render(); }

var routes = {
  monitor: function () {
    var w = (json('getLastWearingSg') || {}).data || {}, sg = w.sgData || {}, wear = w.wearingData || {};
    var rt = (json('getRealtimeData') || {}).data || {}, now = new Date(), from = new Date(+now - 864e5);
    S = wear.startTime && parse(wear.startTime) > +from ? wear.startTime : fmt(from); E = fmt(now);
    var l = ((json('nowTuPu', S, E, true) || {}).data || {}).chartDataList || [];
    var last = l[l.length - 1] || {}, v = sg.sgValue || last.tem;
    return card('', '<div class="big">' + num(v) + ' <small>mmol/L</small> ' + arrow(rt.trend) + '</div><div class="muted">' + esc(sg.onlineDateTime || last.time || '暂无血糖') + '</div>' +
        kv([['设备号', esc(wear.sn || call('getDeviceSn') || '--')], ['连接状态', '<span id="conn">' + connText(call('getDeviceConnectStatus')) + '</span>'],
          ['剩余数据个数', w.remainingCount || '--'], ['开始佩戴', esc(wear.startTime || '--')]])) +
      card('血糖曲线', chart([{ color: C[0], pts: pts(l) }], parse(S), parse(E), eventMarks(json('getTuPuB', S, E, true))) +
        btn('全屏', "go('fullchart',qs())") + btn('血糖列表', "go('sglist',qs())") + btn('事件记录', "go('eventlist',qs())")) +
      card('记录', btn('指血', "go('bg_input')") + btn('饮食', "go('diet')") + btn('运动', "go('motion')") + btn('用药', "go('medicine')") + btn('分享TIR', "go('shareTir')"));
  },
  monitorDetail: function () { return analysis((json('getAnalysisData') || {}).data || {}); },
  online: function () {
    var d = (json('getRealtimeData') || {}).data || {}, a = d.attributeMap || {}, r = d.statisticDataResult || {}, t = r.staticTotal || {}, m = r.StaticDataMap || {};
    var days = Object.keys(m).map(function (k) { return m[k]; });
    S = a.wearing_starttime || ''; E = a.wearing_endtime || '';
    return card('实时数据', '<div class="big">' + num(t.realTimeSg) + ' <small>mmol/L</small> ' + arrow(d.trend) + '</div>' +
        kv([['24小时TIR', pct(t.tir24H)], ['昨日TIR', pct(t.yesterdayTir)], ['今日低血糖次数', t.todayMinSgCount || 0], ['平均血糖', num(t.gluAverageValue)],
          ['昨日平均血糖', num(t.yesterdaySgAvg)], ['变异系数', num(t.gluCoefficient)]])) +
      card('每日TIR', bars(days.map(function (s) { return { label: String(s.sgDate).substr(5, 5), lo: 0, hi: s.TIR }; }), 100) +
        list(days.map(function (s) { return [esc(String(s.sgDate).substr(0, 10)), '平均 ' + num(s.gluAverageValue) + ' · 最高 ' + num(s.gluMaxSg) + ' · 最低 ' + num(s.gluMinSg)]; }))) +
      card('', btn('查看报告', "go('report',qs())") + btn('全屏图表', "go('fullchart',qs())"));
  },
  contrast: function () {
    var days = (json('dayTuPu', false, true) || {}).data || [], base = parse('2000-01-01 00:00:00');
    var shown = days.slice(0, C.length);
    S = days.length ? days[days.length - 1].sgDate : ''; E = days.length ? days[0].sgDate.substr(0, 10) + ' 23:59:59' : '';
    return card('每日曲线对比', chart(shown.map(function (d, i) {
        return { color: C[i], pts: pts((d.chartDataObject || {}).chartDataList).map(function (p) { return [base + p[0] - parse(d.sgDate), p[1]]; }) };
      }), base, base + 864e5) + list(shown.map(function (d, i) {
        var o = d.chartDataObject || {};
        return ['<span style="color:' + C[i] + '">●</span> ' + esc(d.sgDate.substr(0, 10)), (o.chartDataList || []).length + '个点 · 最高 ' + num(o.maxSg)];
      }))) +
      card('', btn('本地血糖列表', "go('contrast-sg-list','page=1&pageSize=50')") + btn('全屏图表', "go('fullchart2',qs())"));
  },
  device: function () {
    var h = Math.floor((+q.wearTime || 0) / 36e5), e = Math.max(0, Math.min(100, +q.electric || 0));
    return card('设备详情', kv([['设备号', esc(q.deviceNo || call('getDeviceSn') || '--')], ['已佩戴', Math.floor(h / 24) + '天' + h % 24 + '小时'],
        ['电量', num(e, 0) + '%'], ['连接状态', '<span id="conn">' + connText(call('getDeviceConnectStatus')) + '</span>']]) +
      bars([{ label: '已佩戴(天)', lo: 0, hi: h / 24 }, { label: '剩余(天)', lo: 0, hi: Math.max(0, 15 - h / 24) }], 15));
  },
  insulinpump: function () {
    var info = json('insulinPumpMessageApp') || {};
    return card('胰岛素泵', kv([['设备名称', '<span id="pump">' + esc(info.insupumpname || '未选择，请点击右上角搜索') + '</span>']]) +
      btn('同步状态', "sync('1')") + btn('同步记录', "sync('2')")) + '<div id="pumpData"></div>';
  },
  report: function () {
    S = q.startTime || ''; E = q.endTime || '';
    return card('血糖分析报告', '<p class="muted">' + esc(S) + ' 至 ' + esc(E) + '</p>' + btn('分享', "call('shareAIReport',S,E)") + btn('返回', "call('finishPage','report')")) +
      analysis((json('getAnalysisData') || {}).data || {});
  },
  incidentList: function () {
    var d = (json('getTuPuB', q.startTime || '', q.endTime || '', false) || {}).data || {};
    return EV.map(function (k) {
      return card(k[1] + ' ' + btn('查看全部', "go('" + k[2] + "')"), list((d[k[0]] || []).map(function (e) {
        return [esc(e.dataDate), esc(k[3](e)) + (e.sgValue > 0 ? ' · 血糖 ' + num(e.sgValue) : '')];
      })));
    }).join('');
  },
  glucoseList: function () {
    var l = ((json('nowTuPu', q.startTime || '', q.endTime || '', false) || {}).data || {}).chartDataList || [];
    return card(esc(q.startTime || '') + ' 至 ' + esc(q.endTime || ''), chart([{ color: C[0], pts: pts(l) }], parse(q.startTime), parse(q.endTime))) +
      card('葡萄糖数据', list(l.slice().reverse().map(function (p) { return [esc(p.time), num(p.tem) + ' mmol/L']; })));
  },
  fullChart: function () {
    var rt = q.notHistory != 'false', l = ((json('nowTuPu', q.startTime || '', q.endTime || '', rt) || {}).data || {}).chartDataList || [];
    return btn('关闭', "call('finishPage','fullchart')") +
      chart([{ color: C[0], pts: pts(l) }], parse(q.startTime), parse(q.endTime), eventMarks(json('getTuPuB', q.startTime || '', q.endTime || '', rt)), 220);
  },
  localGlucoseList: function () {
    if (!recs) { recs = []; page = +q.page || 1; load(); }
    return card('葡萄糖数据', chart([{ color: C[0], pts: recs.map(function (r) { return [parse(r.onlineDateTime), r.sgValue]; }) }]) +
      list(recs.map(function (r) { return [esc(r.onlineDateTime), num(r.sgValue) + ' mmol/L']; })) +
      (recs.full ? btn('加载更多', 'more()') : ''));
  },
  tirShare: function () {
    var u = json('getUserInfo') || {}, t = ((((json('getRealtimeData') || {}).data || {}).statisticDataResult) || {}).staticTotal || {};
    return card('', '<p>' + esc(u.fullName || '') + ' 的血糖达标情况</p><div class="big">' + pct(t.tir24H) + '</div><p class="muted">近24小时血糖在目标范围(3.9-10.0 mmol/L)内的时间占比</p>' +
      bars([{ label: '近24小时', lo: 0, hi: t.tir24H }, { label: '昨日', lo: 0, hi: t.yesterdayTir }, { label: '本次佩戴', lo: 0, hi: t.TIR }], 100) +
      kv([['平均血糖', num(t.gluAverageValue)], ['今日低血糖次数', t.todayMinSgCount || 0]]));
  }
};

function dec(s) { try { return decodeURIComponent(s); } catch (e) { return s; } }
function render() {
  var h = location.hash.replace(/^#\/?/, ''), i = h.indexOf('?');
  route = i < 0 ? h : h.substr(0, i); q = {};
  (i < 0 ? '' : h.substr(i + 1)).split('&').forEach(function (p) {
    var k = p.split('=');
    if (k[0]) q[dec(k[0])] = dec(k.slice(1).join('='));
  });
  app.innerHTML = routes[route] ? routes[route]() : card('', '<p class="muted">页面不存在</p>');
}

// 原生调用的页面方法
window.refreshPage = render;
window.refreshOnlinePage = render;
window.refreshDevConnectStatus = function (s) { var e = document.getElementById('conn'); if (e) e.innerHTML = connText(s); };
window.insulinPumpMessageApp = function (d) { var e = document.getElementById('pump'); if (e && d) e.textContent = d.insupumpname || ''; };
window.endSynchronizationApp = function (d) { var e = document.getElementById('pumpData'); if (e && d) e.innerHTML = card('同步结果', insulinRows(d)); };
window.addEventListener('hashchange', function () { recs = null; render(); });
render();
