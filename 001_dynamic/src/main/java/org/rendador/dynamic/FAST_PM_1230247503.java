/*
 * Runs a fixed, precompiled run of seven x86 instructions covering 30 bytes against a Processor in
 * protected mode. execute chains ProtectedModeUCodeStaticMethods helpers to do the work. It loads
 * a byte for BH from a fixed DS address and shifts a copy of EDX right by 13 to index a dword
 * table that supplies the new EDI. It then stores BH at DS:[EDI+EDX], tests bit 0 of another fixed
 * byte and takes a jump-if-zero. Results stay in locals until an exit point, where flags, EDI, EBX
 * and EIP are written to the processor together; getMicrocodes and getPositions describe the same
 * block as parallel 40-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The size methods and the two tables must stay consistent with execute: 30 bytes, 7 instructions,
 * and the immediates 2678977, 1890448, 1889858, 13, 1 and 29 appear both in the execute chain and
 * in getMicrocodes.
 */
public class FAST_PM_1230247503 extends ProtectedModeTemplateBlock {

    /**
     * Returns x86Count (7) on every path, including every fault path. Nothing on p is written
     * before a return point, so a fault leaves the effects of earlier instructions uncommitted
     * unless its handler writes them.
     */
    public int execute(org.rendador.emulator.processor.Processor p) {
        // Reported as the instruction count whether the block finishes or faults partway.
        int x86Count = 7;
        Segment ds;
        // DS is captured once in ds and reused for all four memory accesses, so every address in
        // the block is DS-relative.
        Segment sdsseg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = p.ds);
        // The first source address is the immediate 2678977 alone, with no register component.
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
        int firstByte;
        try {
            // First instruction, a byte read. If it faults nothing has completed yet, so the
            // handler commits no registers or flags.
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(sdsseg, firstAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
            // Adding 0 leaves eip on the block's first instruction.
            p.eip += 0;
            p.handleProtectedModeException(e);
            return x86Count;
        }
        // bhValue is the byte that later becomes BH; it reaches EBX only through STORE0_BH applied
        // to p.ebx, not by replacing EBX.
        int bhValue = firstByte;
        Segment dwordSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        // Built inside out: EDX is copied to EDI, shifted right by 13, then combined with the base
        // 1890448 by ADDR_4EDI. For example EDX = 24576 gives 24576 >> 13 = 3. The local edx keeps
        // the original EDX, which the store address and every flag recomputation below reuse.
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = p.edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int loadedDword;
        try {
            // The dword table read; a fault here reaches a handler that treats the byte load, the
            // copy and the shift as completed.
            loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSeg, dwordAddress);
        } catch (ProcessorException e) {
            // commit the register and flag state reached before the faulting instruction
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(p.ebx, bhValue);
            // EDI is recomputed from the saved edx instead of taken from the table, since the load
            // that would replace it did not finish.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry and overflow helpers take the reg2 form of the pre-shift value, while parity,
            // zero and sign take the shifted result; each also receives the current flag from p.
            boolean c_cond = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(p.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean p_cond = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(p.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean z_cond = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(p.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean s_cond = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(p.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean o_cond = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(p.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // All flag and register writes happen before handleProtectedModeException, so that
            // call runs against the committed state.
            p.setOverflowFlag(o_cond);
            p.setSignFlag(s_cond);
            p.setZeroFlag(z_cond);
            p.setParityFlag(p_cond);
            p.setCarryFlag(c_cond);
            p.edi = newEdi;
            p.ebx = newEbx;
            // 11 is the positions value of the microcodes before the failing load, so eip moves
            // past the three completed instructions onto the faulting one.
            p.eip += 11;
            p.handleProtectedModeException(e);
            return x86Count;
        }
        // From here EDI holds the loaded dword rather than the shifted EDX. Later handlers still
        // rebuild flags from edx, because the shift was the last flag-setting step.
        int dwordValue = loadedDword;
        Segment storeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEdi;
        // The store address is the new EDI plus the original EDX. newEdi and newEbx are assigned
        // inside these expressions and read by every later handler and by the final commit, so
        // they must be computed before the store attempt.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)), edx);
        int newEbx;
        // BH is read back out of the updated EBX, which yields the byte loaded at the start.
        int bhByte = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(p.ebx, bhValue));
        try {
            // The byte store. On a fault, EDI and EBX already hold their new values because the
            // table load and the BH load completed, and eip moves to offset 18.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSeg, storeAddress, bhByte);
        } catch (ProcessorException e) {
            boolean c_cond = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(p.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean p_cond = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(p.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean z_cond = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(p.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean s_cond = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(p.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean o_cond = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(p.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdi), edx);
            p.setOverflowFlag(o_cond);
            p.setSignFlag(s_cond);
            p.setZeroFlag(z_cond);
            p.setParityFlag(p_cond);
            p.setCarryFlag(c_cond);
            p.edi = newEdi;
            p.ebx = newEbx;
            p.eip += 18;
            p.handleProtectedModeException(e);
            return x86Count;
        }
        Segment testSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The tested byte comes from the fixed address 1889858, again DS-relative with no register
        // part.
        int testAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int loadedTestByte;
        try {
            // A fault on this read goes to offset 21. The committed state equals the store
            // handler's, since the store changes no register or flag.
            loadedTestByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(testSeg, testAddress);
        } catch (ProcessorException e) {
            boolean c_cond = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(p.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean p_cond = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(p.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean z_cond = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(p.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean s_cond = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(p.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean o_cond = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(p.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            p.setOverflowFlag(o_cond);
            p.setSignFlag(s_cond);
            p.setZeroFlag(z_cond);
            p.setParityFlag(p_cond);
            p.setCarryFlag(c_cond);
            p.edi = newEdi;
            p.ebx = newEbx;
            p.eip += 21;
            p.handleProtectedModeException(e);
            return x86Count;
        }
        int testByte = loadedTestByte;
        Segment cs = p.cs;
        // nextEip is eip moved by the full 30-byte length, the fall-through address after the
        // block; the 8-bit jump offset 29 is passed with it to the JZ helper.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 30);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int andResult;
        // Only bit 0 of testByte survives the AND with 1, so the zero flag depends on that bit
        // alone: a byte of 6 gives 0, a byte of 7 gives 1.
        boolean z_cond = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testByte, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int jumpTarget;
        try {
            // The JZ helper turns cs, nextEip, the offset and the zero flag into the new eip. It
            // can throw ProcessorException, which is treated as a fault at offset 28 with the AND
            // flags committed.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, z_cond);
        } catch (ProcessorException e) {
            // Carry and overflow come from helpers that take no arguments, so after the AND they
            // do not depend on the operands; parity and sign use andResult.
            boolean c_cond = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean p_cond = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean s_cond = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean o_cond = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(o_cond);
            p.setSignFlag(s_cond);
            p.setZeroFlag(z_cond);
            p.setParityFlag(p_cond);
            p.setCarryFlag(c_cond);
            p.edi = newEdi;
            p.ebx = newEbx;
            p.eip += 28;
            p.handleProtectedModeException(e);
            return x86Count;
        }
        // Normal completion repeats the flag commit of the jump handler, then sets eip to the
        // chosen target.
        boolean c_cond = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean p_cond = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean s_cond = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean o_cond = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(o_cond);
        p.setSignFlag(s_cond);
        p.setZeroFlag(z_cond);
        p.setParityFlag(p_cond);
        p.setCarryFlag(c_cond);
        // eip is assigned, not incremented, because jumpTarget already includes the block length
        // through nextEip.
        p.eip = jumpTarget;
        p.edi = newEdi;
        p.ebx = newEbx;
        return x86Count;
    }

    /**
     * Must match the 30 passed to EIP_UPDATE in execute and the last positions entries.
     */
    public int getX86Length() {
        return 30;
    }
    /**
     * Must match x86Count in execute.
     */
    public int getX86Count() {
        return 7;
    }
    /**
     * Forty entries. The inline immediates 2678977, 13, 1890448, 1889858, 1 and 29 sit at indices
     * 2, 10, 16, 29, 32 and 38 among the other codes. getPositions must keep the same length so
     * the two arrays stay index-aligned.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[40];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 2678977;
        microcodes[3] = 22;
        microcodes[4] = 58;
        microcodes[5] = 0;
        microcodes[6] = 220;
        microcodes[7] = 206;
        microcodes[8] = 208;
        microcodes[9] = 26;
        microcodes[10] = 13;
        microcodes[11] = 96;
        microcodes[12] = 206;
        microcodes[13] = 210;
        microcodes[14] = 14;
        microcodes[15] = 229;
        microcodes[16] = 1890448;
        microcodes[17] = 334;
        microcodes[18] = 169;
        microcodes[19] = 206;
        microcodes[20] = 0;
        microcodes[21] = 65;
        microcodes[22] = 14;
        microcodes[23] = 314;
        microcodes[24] = 309;
        microcodes[25] = 66;
        microcodes[26] = 0;
        microcodes[27] = 14;
        microcodes[28] = 229;
        microcodes[29] = 1889858;
        microcodes[30] = 22;
        microcodes[31] = 26;
        microcodes[32] = 1;
        microcodes[33] = 57;
        microcodes[34] = 39;
        microcodes[35] = 0;
        microcodes[36] = 2;
        microcodes[37] = 8;
        microcodes[38] = 29;
        microcodes[39] = 45;
        return microcodes;
    }
    /**
     * Gives a byte offset within the block for the microcode at the same index. The values never
     * decrease, stepping through 6, 8, 11, 18, 21, 28 and 30. The fault handlers in execute
     * advance eip by 11, 18, 21 or 28 from this sequence, or by 0 before the first.
     */
    public int[] getPositions() {
        int[] positions = new int[40];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 18;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 28;
        positions[28] = 28;
        positions[29] = 28;
        positions[30] = 28;
        positions[31] = 28;
        positions[32] = 28;
        positions[33] = 28;
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 30;
        positions[37] = 30;
        positions[38] = 30;
        positions[39] = 30;
        return positions;
    }
    /**
     * Produces toString() on the first line, then one index: value line per microcode, for example
     * 0: 14 and 2: 2678977. It calls getMicrocodes, so each call builds a new array.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
