// Search highlight called by SYDiscoverFragment through loadUrl("javascript:..."); the functions
// return nothing, because a returned value would replace the page.
function uiWebview_HighlightAllOccurencesOfString(keyword) {
    uiWebview_HighlightAllOccurencesOfStringForElement(document.body, keyword.toLowerCase());
}

function uiWebview_HighlightAllOccurencesOfStringForElement(element, keyword) {
    for (var child = element.firstChild; child; child = child.nextSibling) {
        if (child.nodeType == 3) {
            var index = child.nodeValue.toLowerCase().indexOf(keyword);
            if (index >= 0) {
                var match = child.splitText(index);
                match.splitText(keyword.length);
                var span = document.createElement("span");
                span.className = "uiWebviewHighlight";
                span.style.backgroundColor = "yellow";
                element.replaceChild(span, match);
                span.appendChild(match);
                child = span;
            }
        } else if (child.nodeType == 1 && child.className != "uiWebviewHighlight") {
            uiWebview_HighlightAllOccurencesOfStringForElement(child, keyword);
        }
    }
}

function uiWebview_RemoveAllHighlights() {
    var spans = document.querySelectorAll("span.uiWebviewHighlight");
    for (var i = 0; i < spans.length; i++) {
        var parent = spans[i].parentNode;
        parent.replaceChild(spans[i].firstChild, spans[i]);
        parent.normalize();
    }
}
