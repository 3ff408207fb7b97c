/*
 * Runs, in one call against a protected-mode Processor, a fixed 40-byte stretch of x86 code
 * counted as 16 instructions. It reads the bytes at DS:ESI and DS:ESI+1 and leaves its results in
 * EAX, EBX, ECX, EDX, the arithmetic flags and EIP. execute reads registers into locals and writes
 * back to the Processor only at an exit point. Each of the three steps that can throw has its own
 * catch: the two byte loads and the closing conditional jump. That catch commits exactly the state
 * reached before the step, advances EIP to it, passes the exception to
 * handleProtectedModeException and returns. The four getters report the block's byte length,
 * instruction count, and a 78-entry microcode table paired index by index with byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every call depends only on the Processor passed in and on the static
 * helper methods it calls.
 */
public class FAST_PM_1947244969 extends ProtectedModeTemplateBlock {

    /**
     * Builds each register's new value as a nested chain of load, operate and store helper calls
     * in instruction order. Each chain ends in a local, so nothing reaches the Processor until an
     * exit commits it.
     */
    public int execute(Processor _processor) {
        // Returned unchanged on the normal path and on all three fault paths, so the caller is
        // told 16 even when a fault stops the block part way. It equals getX86Count.
        int _x86instanceCounter = 16;
        Segment ds;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = _processor.ds);
        int esi;
        // Starts from a zero base and adds ESI, so the first load reads DS:ESI. The esi snapshot
        // is reused later for the ESI+1 and ESI+3 addresses.
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                esi = _processor.esi);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // Only the load sits in the try. The XOR of EDX that comes before it in the instruction
        // order is therefore computed in the catch, or in the chains on the normal path.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment,
                    addr0_nef_ADDR_ESI_addr0_esi);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting load, then raise the fault
            int edx;
            // EDX XORed with itself is the result of the block's first instruction, so the fault
            // path must still store it even though the load after it failed.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = _processor.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            // The bitwise carry and overflow helpers take no operands, while parity, zero and sign
            // each take the XOR result. That result is recomputed for each flag rather than
            // shared.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi);
            // Only five flags are written on this path; the auxiliary carry is left as it was,
            // unlike on the two later fault paths and the normal exit.
            _processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            _processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            _processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            _processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            _processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            _processor.edx = edx_nef_STORE0_EDX_reg0;
            // 2 is the offset of the faulting load within the block. It is the same offset that
            // getPositions gives for its first five entries.
            _processor.eip += 2;
            // All registers and flags are already committed here, so the handler sees the
            // Processor as of the faulting load.
            _processor.handleProtectedModeException(e);
            return _x86instanceCounter;
        }
        // The first byte is used only to fill DL in the EDX chain that feeds the IMUL.
        int firstByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // Reloads the segment through the same helper from the saved ds snapshot rather than from
        // the Processor.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is reset, ESI is added, then the immediate 1, so the second load reads
        // DS:ESI+1.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 1);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        // A fault here comes after the whole multiply, shift and add sequence. The catch below
        // must therefore rebuild and commit EAX, EBX, EDX and the ADD flags.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting load, then raise the fault
            int edx;
            int reg0_nef_LOAD0_EDX_edx;
            int reg1_nef_LOAD1_ID_immediate;
            int edx_nef_STORE0_EDX_reg0;
            int reg0_nef_LOAD0_EDX_edx1;
            int reg1_nef_LOAD1_IB_immediate;
            int reg0_nef_LOAD0_EDX_edx2;
            int reg1_nef_LOAD1_IB_immediate1;
            int edx_nef_STORE0_EDX_reg01;
            // Innermost first: EDX is XORed with itself, DL takes firstByte, and EDX is multiplied
            // by 320. EAX takes the product, EDX is shifted arithmetically right by 31 and then
            // left by 2, EAX is SBB'd with that EDX using the carry from the shift helpers,
            // shifted arithmetically right by 2, and EDI is added. By x86 rules, firstByte 3 gives
            // 960, EDX ends 0 with carry 0, 960>>2 is 240, so EAX = EDI+240. A negative product
            // makes EDX -4 with carry 1, so SBB adds 3 first and the divide by 4 rounds toward
            // zero.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = _processor.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), firstByte)),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(320)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDX_edx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                    reg1_nef_LOAD1_IB_immediate1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi)));
            // EDX, left at the shifted value, is XORed with itself again, clearing it before the
            // second byte goes into DL. This cleared value is what the fault path commits for EDX.
            int edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01)));
            // EBX takes the address ESI+3 as a number. No segment is passed, so no memory is read
            // for this value.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 3)));
            // Each ADD flag helper takes the operands themselves, EDI and the EAX value before the
            // add, so the whole EAX chain is written out again inside every flag expression.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2))))));
            // Parity is taken from the sum of the shifted EAX value and EDI.
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi)));
            // The auxiliary-carry helper needs the sum and both addends, hence the EAX chain
            // appears twice in this single call.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2))))));
            // Zero flag of the same EAX plus EDI sum.
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi)));
            // Sign flag of the same EAX plus EDI sum.
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi)));
            // Overflow, like the auxiliary carry, takes the sum and both addends.
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 1);
            // The flags committed on this path are those of the ADD with EDI, not of the XOR that
            // cleared EDX.
            _processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            _processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            _processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            _processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            _processor.ebx = ebx_nef_STORE0_EBX_reg0;
            _processor.edx = edx_nef_STORE0_EDX_reg02;
            _processor.eax = eax_nef_STORE0_EAX_reg0;
            // 30 is the offset of the second load, matching getPositions entries 52 to 56.
            _processor.eip += 30;
            _processor.handleProtectedModeException(e);
            return _x86instanceCounter;
        }
        // The second byte sets DL for the ECX and EDX values computed below.
        int secondByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        // As on the fault path above, these are assigned inside the EAX expression so later code
        // can refer to the intermediate values. The jump's fault path and the ECX chain reuse
        // them.
        int edx;
        int reg0_nef_LOAD0_EDX_edx;
        int reg1_nef_LOAD1_ID_immediate;
        int edx_nef_STORE0_EDX_reg0;
        int reg0_nef_LOAD0_EDX_edx1;
        int reg1_nef_LOAD1_IB_immediate;
        int reg0_nef_LOAD0_EDX_edx2;
        int reg1_nef_LOAD1_IB_immediate1;
        int edx_nef_STORE0_EDX_reg01;
        // Same EAX computation as in the second load's catch; here it yields the value committed
        // at the normal exit. Its ADD flags are never written on this path, because the AND and
        // DEC flags below replace them.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = _processor.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), firstByte)),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(320)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDX_edx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                reg1_nef_LOAD1_IB_immediate1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                reg1_nef_LOAD1_ID_immediate),
                ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi)));
        int edx_nef_STORE0_DL_edx_reg0;
        int ecx_nef_STORE0_ECX_reg0;
        // The cleared EDX gets secondByte in DL and ECX takes the whole EDX. ecxValue and
        // ecx_nef_STORE0_ECX_reg0 therefore hold the same number.
        int ecxValue = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01))), secondByte)));
        int reg0_nef_DEC_reg0;
        // EDX becomes that value decremented, kept in reg0_nef_DEC_reg0 for the auxiliary-carry
        // flag. For example, secondByte 5 gives ECX 5 and EDX 4.
        int edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_DL_edx_reg0)));
        // EBX is recomputed as ESI+3, the same address value the second fault path stores.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 3)));
        // CS is passed to the jump helper, which can raise a ProcessorException for the target.
        Segment cs = _processor.cs;
        // eip plus 40 is the address just past the block, with 40 equal to getX86Length. The 8-bit
        // jump displacement is relative to it.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_processor.eip,
                40);
        // Displacement 11: if taken, the jump helper receives the block-end address and 11.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0;
        // The jump condition is the zero flag of ECX ANDed with itself, which is true only when
        // ECX is 0. For example, secondByte 0 gives ECX 0 and the jump is taken. The same value is
        // committed as the zero flag.
        boolean jumpTaken = zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        // The jump is the only step left that can throw. Every register value is already computed,
        // so the catch needs only the flags and stores.
        try {
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpTaken);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting jump, then raise the fault
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx,
                    reg1_nef_LOAD1_ID_immediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDX_edx2),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate1)) ? 1 : 0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(_processor.edi)));
            // EDX is stored from the DEC result, the same value the normal path commits.
            int edx_nef_STORE0_EDX_reg03 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_DEC_reg0);
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 3)));
            // The same flag derivation as the normal exit below, so a faulting jump leaves flags
            // identical to a successful one.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            _processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            _processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            _processor.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            _processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            _processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            _processor.ebx = ebx_nef_STORE0_EBX_reg01;
            _processor.edx = edx_nef_STORE0_EDX_reg03;
            _processor.ecx = ecx_nef_STORE0_ECX_reg0;
            _processor.eax = eax_nef_STORE0_EAX_reg01;
            // 38 is the jump's offset in the block, matching getPositions entries 70 to 73.
            _processor.eip += 38;
            _processor.handleProtectedModeException(e);
            return _x86instanceCounter;
        }
        // Carry and overflow come from argument-less bitwise helpers, and parity and sign from the
        // AND result. Zero reuses jumpTaken, while the auxiliary carry alone comes from the DEC
        // result.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        _processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        _processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        _processor.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
        _processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        _processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // The jump helper returns the next EIP for both outcomes, so no separate block-end update
        // is written.
        _processor.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        _processor.ebx = ebx_nef_STORE0_EBX_reg0;
        _processor.edx = edx_nef_STORE0_EDX_reg02;
        _processor.ecx = ecxValue;
        _processor.eax = eax_nef_STORE0_EAX_reg0;
        // Normal exit returns the same count, 16, as the fault paths.
        return _x86instanceCounter;
    }
    /**
     * The block covers 40 bytes, the same length execute adds to EIP before the jump. It also
     * equals the last offset in getPositions.
     */
    public int getX86Length() {
        return 40;
    }
    /**
     * Matches the counter execute returns on every exit.
     */
    public int getX86Count() {
        return 16;
    }
    /**
     * Builds a new 78-entry array on every call, so a caller that changes it does not affect later
     * calls. Entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        // The length must stay equal to the positions array so the two tables line up index by
        // index.
        int[] ucodes = new int[78];
        ucodes[0] = 220;
        ucodes[1] = 217;
        ucodes[2] = 41;
        ucodes[3] = 209;
        ucodes[4] = 191;
        ucodes[5] = 14;
        ucodes[6] = 313;
        ucodes[7] = 22;
        ucodes[8] = 115;
        ucodes[9] = 0;
        ucodes[10] = 220;
        ucodes[11] = 168;
        ucodes[12] = 320;
        ucodes[13] = 353;
        ucodes[14] = 209;
        ucodes[15] = 220;
        ucodes[16] = 155;
        ucodes[17] = 220;
        ucodes[18] = 26;
        ucodes[19] = 31;
        ucodes[20] = 360;
        ucodes[21] = 209;
        ucodes[22] = 646;
        ucodes[23] = 220;
        ucodes[24] = 26;
        ucodes[25] = 2;
        ucodes[26] = 80;
        ucodes[27] = 209;
        ucodes[28] = 216;
        ucodes[29] = 152;
        ucodes[30] = 217;
        ucodes[31] = 117;
        ucodes[32] = 155;
        ucodes[33] = 644;
        ucodes[34] = 152;
        ucodes[35] = 26;
        ucodes[36] = 2;
        ucodes[37] = 360;
        ucodes[38] = 155;
        ucodes[39] = 646;
        ucodes[40] = 14;
        ucodes[41] = 313;
        ucodes[42] = 3;
        ucodes[43] = 3;
        ucodes[44] = 79;
        ucodes[45] = 200;
        ucodes[46] = 0;
        ucodes[47] = 220;
        ucodes[48] = 217;
        ucodes[49] = 41;
        ucodes[50] = 209;
        ucodes[51] = 191;
        ucodes[52] = 152;
        ucodes[53] = 223;
        ucodes[54] = 20;
        ucodes[55] = 155;
        ucodes[56] = 202;
        ucodes[57] = 14;
        ucodes[58] = 313;
        ucodes[59] = 3;
        ucodes[60] = 1;
        ucodes[61] = 22;
        ucodes[62] = 115;
        ucodes[63] = 0;
        ucodes[64] = 220;
        ucodes[65] = 205;
        ucodes[66] = 220;
        ucodes[67] = 77;
        ucodes[68] = 209;
        ucodes[69] = 642;
        ucodes[70] = 203;
        ucodes[71] = 219;
        ucodes[72] = 57;
        ucodes[73] = 191;
        ucodes[74] = 2;
        ucodes[75] = 8;
        ucodes[76] = 11;
        ucodes[77] = 45;
        return ucodes;
    }
    /**
     * Returns 78 offsets that never decrease, from 2 to 40; runs of consecutive microcodes share
     * one offset. The offsets 2, 30 and 38 are the amounts the three fault paths add to EIP, and
     * the final 40 equals getX86Length.
     */
    public int[] getPositions() {
        // New array per call, the same length as the microcode table it is paired with.
        int[] positions = new int[78];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 15;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 18;
        positions[26] = 18;
        positions[27] = 18;
        positions[28] = 18;
        positions[29] = 20;
        positions[30] = 20;
        positions[31] = 20;
        positions[32] = 20;
        positions[33] = 20;
        positions[34] = 23;
        positions[35] = 23;
        positions[36] = 23;
        positions[37] = 23;
        positions[38] = 23;
        positions[39] = 23;
        positions[40] = 26;
        positions[41] = 26;
        positions[42] = 26;
        positions[43] = 26;
        positions[44] = 26;
        positions[45] = 26;
        positions[46] = 26;
        positions[47] = 28;
        positions[48] = 28;
        positions[49] = 28;
        positions[50] = 28;
        positions[51] = 28;
        positions[52] = 30;
        positions[53] = 30;
        positions[54] = 30;
        positions[55] = 30;
        positions[56] = 30;
        positions[57] = 33;
        positions[58] = 33;
        positions[59] = 33;
        positions[60] = 33;
        positions[61] = 33;
        positions[62] = 33;
        positions[63] = 33;
        positions[64] = 35;
        positions[65] = 35;
        positions[66] = 36;
        positions[67] = 36;
        positions[68] = 36;
        positions[69] = 36;
        positions[70] = 38;
        positions[71] = 38;
        positions[72] = 38;
        positions[73] = 38;
        positions[74] = 40;
        positions[75] = 40;
        positions[76] = 40;
        positions[77] = 40;
        return positions;
    }
}
