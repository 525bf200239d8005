/* Help-page search for ScriptHelpSearchStrategy: gameSearch.ptsUpdate(text) marks every match, ptsFindNext and
   ptsFindPrev move between them, ptsCloseSearch removes the marks. Each change reports (current match, match count)
   to searchCounterJSInterface.updateSearchCounter. */
window.gameSearch = window.gameSearch || (function () {
    var marks = [];
    var current = -1;

    function report() {
        if (window.searchCounterJSInterface) {
            window.searchCounterJSInterface.updateSearchCounter(marks.length ? current + 1 : 0, marks.length);
        }
    }

    function clear() {
        for (var i = 0; i < marks.length; i++) {
            var mark = marks[i];
            var parent = mark.parentNode;
            if (parent) {
                parent.replaceChild(document.createTextNode(mark.textContent), mark);
                parent.normalize();
            }
        }
        marks = [];
        current = -1;
    }

    function show(index) {
        for (var i = 0; i < marks.length; i++) {
            marks[i].style.backgroundColor = i === index ? '#ff9800' : '#ffeb3b';
        }
        if (index >= 0 && marks[index]) {
            marks[index].scrollIntoView({block: 'center'});
        }
        report();
    }

    function update(text) {
        clear();
        if (text && document.body) {
            var needle = text.toLowerCase();
            var walker = document.createTreeWalker(document.body, NodeFilter.SHOW_TEXT, null, false);
            var nodes = [];
            while (walker.nextNode()) {
                var tag = walker.currentNode.parentNode.nodeName;
                if (tag !== 'SCRIPT' && tag !== 'STYLE') {
                    nodes.push(walker.currentNode);
                }
            }
            for (var n = 0; n < nodes.length; n++) {
                var node = nodes[n];
                var at = node.nodeValue.toLowerCase().indexOf(needle);
                while (at >= 0) {
                    var match = node.splitText(at);
                    node = match.splitText(needle.length);
                    var mark = document.createElement('mark');
                    match.parentNode.replaceChild(mark, match);
                    mark.appendChild(match);
                    marks.push(mark);
                    at = node.nodeValue.toLowerCase().indexOf(needle);
                }
            }
        }
        current = marks.length ? 0 : -1;
        show(current);
    }

    return {
        ptsUpdate: update,
        ptsFindNext: function () {
            if (marks.length) {
                show(current = (current + 1) % marks.length);
            }
        },
        ptsFindPrev: function () {
            if (marks.length) {
                show(current = (current - 1 + marks.length) % marks.length);
            }
        },
        ptsCloseSearch: function () {
            clear();
            report();
        }
    };
})();
