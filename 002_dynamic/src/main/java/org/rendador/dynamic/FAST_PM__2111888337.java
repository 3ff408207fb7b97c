/*
 * Runs a fixed straight-line stretch of thirteen x86 instructions against a Processor in protected
 * mode, using the shared ProtectedModeUCodeStaticMethods helpers for every address, load,
 * arithmetic and flag step. It reads two dwords at absolute DS offsets and two at ECX-relative
 * offsets, combines them through multiply, mask, signed-halve and 64-bit shift steps, then
 * branches on EBP. Register and flag results stay in Java locals until a commit point writes them
 * into cpu. Memory loads and the final branch can throw ProcessorException; each catch block
 * rebuilds the partial state and forwards the exception. The remaining methods report the block's
 * byte length, instruction count and two parallel per-step tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Subclass of ProtectedModeTemplateBlock whose execute body hard-codes the work of a 0x2f-byte run
 * of 13 instructions, matching getX86Length and getX86Count below.
 */
public class FAST_PM__2111888337 extends ProtectedModeTemplateBlock {
    /**
     * Returns 13 on the normal path and on every fault path, the same value getX86Count reports.
     * On success cpu gets new flags, eax, ebx, edx, ebp and eip. On a fault it gets only what was
     * finished before the faulting load or branch.
     */
    public int execute(Processor cpu) {
        // Each fault handler commits the state reached before the faulting instruction, then advances eip to it
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first load uses a pure immediate offset with no base register, so its address does
        // not depend on any cpu register.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f2f80);
        int load0;
        try {
            // This is the first instruction, so a fault here has no earlier results to commit.
            load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f2f80);
            // Adding 0x0 leaves eip at the block start, since the faulting load is the block's
            // first instruction.
            cpu.eip = cpu.eip + 0x0;
            cpu.handleProtectedModeException(pe);
            return 13;
        }
        int value0 = load0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Nested chain feeding the second load: value0 goes through IMUL_O32 with 0x199, then AND
        // with 0x1fff, and is stored as eax. The result is then combined with the 0x1cba84
        // immediate by the ADDR_4EAX step. For example, a product of 0x12345 masked with 0x1fff
        // leaves 0x345, the index the ADDR_4EAX step applies to 0x1cba84.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1cba84),ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff))));
        int load1;
        try {
            load1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1,addr1);
        } catch (ProcessorException pe) {
            // The catch rebuilds the same IMUL/AND chain from value0 instead of reading a stored
            // result, because the chain above exists only as arguments to the address expression.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff)));
            // Carry and overflow come from the no-argument BITWISE_FLAGS_O32 helpers, so they do
            // not depend on the AND result. Parity, zero and sign are computed from the masked
            // value.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1cba84),ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eaxValue;
            // Advancing by 0xf points eip past the load, multiply and mask instructions that
            // completed before the second load faulted; 0xf also appears in getPositions.
            cpu.eip = cpu.eip + 0xf;
            cpu.handleProtectedModeException(pe);
            return 13;
        }
        int value1 = load1;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ECX is read once and shared by the third and fourth loads; nothing in between writes
        // ecx, so both addresses use the same base.
        int ecx = cpu.ecx;
        // Third address is ECX plus the byte immediate 0x1c, built from a reset address through
        // ADDR_ECX and then ADDR_IB.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 0x1c);
        int load2;
        try {
            load2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2,addr2);
        } catch (ProcessorException pe) {
            // By this point the second load succeeded, so ebx is committed as value1 together with
            // the eax value and flags from the earlier chain.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff)));
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(value0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x199)))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1fff)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 0x1c);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxValue;
            cpu.eax = eaxValue;
            // 0x16 moves eip to the start of the faulting ECX+0x1c load, a value also present in
            // getPositions.
            cpu.eip = cpu.eip + 0x16;
            cpu.handleProtectedModeException(pe);
            return 13;
        }
        int value2 = load2;
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fourth address is the same ECX base with byte offset 0x4 instead of 0x1c.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 0x4);
        int load3;
        try {
            load3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3,addr3);
        } catch (ProcessorException pe) {
            int ebxStore;
            int ebxLoad;
            int eaxStore;
            int eaxLoad;
            int edxStore;
            int edxLoad;
            int subResult;
            int eaxShifted;
            int edxProduct;
            // The whole arithmetic sequence is recomputed here because, in this block's order, it
            // finishes before the fourth load. It stores value2 to eax and copies it to edx. It
            // shifts edx by 0x1f, subtracts edx from eax and shifts eax by 1. It multiplies by ebx
            // with IMULA, then SHRD by 0x10 with edx.
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1)),eaxShifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value2)),edxLoad = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxStore))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f))))))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1))))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edxStore,ebxLoad,eaxShifted)),ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)));
            // Each later flag helper takes the previous flag as an argument. Carry runs from the
            // IMULA carry into the SHR-style flag step for the SHRD. Parity, zero and sign start
            // from the SUB result and pass through the SAR and SHRD steps.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(ebxLoad,eaxShifted),ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxLoad,eaxShifted))),ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult),ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subResult)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1)),ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1))),ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxLoad,eaxShifted)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)),ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)));
            // The auxiliary flag comes only from the SUB operands, subResult, edxLoad and eaxLoad.
            // None of the later multiply, shift or AND steps in this block produce a new one.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,edxLoad,ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoad));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult),ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subResult)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1)),ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1))),ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxLoad,eaxShifted)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)),ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult),ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subResult)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1)),ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1))),ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxLoad,eaxShifted)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)),ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(ebxLoad,eaxShifted),ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxLoad,eaxShifted))),ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 0x4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxStore;
            // edx receives edxProduct, the high half from the IMULA step, not the sign-extended
            // value loaded earlier, because the multiply overwrote edx.
            cpu.edx = edxProduct;
            cpu.eax = eaxResult;
            // 0x28 skips every instruction through the SHRD so eip sits on the faulting ECX+4
            // load.
            cpu.eip = cpu.eip + 0x28;
            cpu.handleProtectedModeException(pe);
            return 13;
        }
        int value3 = load3;
        // These locals are assigned inside the nested expression below. They let the flag helpers
        // and the commit code reuse intermediate values without recomputing the chain.
        int ebxStore;
        int ebxLoad;
        int eaxStore;
        int eaxLoad;
        int edxStore;
        int edxLoad;
        int subResult;
        int eaxShifted;
        int edxProduct;
        // Main-path copy of the arithmetic chain. The SAR 0x1f, SUB, SAR 1 steps halve a signed
        // value toward zero: -5 gives edx -1, -5-(-1) = -4, then -2, while 5 gives edx 0 and then
        // 2. IMULA with ebx and SHRD 0x10 then keep bits 16 to 47 of the product. For example,
        // 0x30000 times 0x8000 is 0x180000000, which yields 0x18000.
        int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1)),eaxShifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value2)),edxLoad = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxStore))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1f))))))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x1))))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edxStore,ebxLoad,eaxShifted)),ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)));
        // The fourth loaded dword becomes ebp and is only the operand of the AND/zero test below.
        int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(value3);
        Segment cs = cpu.cs;
        // nextEip is the address just past the block, eip plus the 0x2f byte length. The
        // conditional branch is measured relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x2f);
        // 0x56 is the 8-bit branch displacement handed to the JNZ helper.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x56);
        int andResult;
        // ANDing ebp with itself leaves the value unchanged. So zflag, and the sign and parity
        // flags computed below from andResult, describe ebp itself.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpStore),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpStore)));
        int targetEip;
        try {
            // The branch helper picks the target from cs, nextEip, the 0x56 displacement and
            // zflag. It is inside a try because it can throw ProcessorException.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,nextEip,jumpOffset,zflag);
        } catch (ProcessorException pe) {
            // Every arithmetic instruction and the ebp load have finished when the branch faults.
            // This handler therefore commits the full register set and all six flags.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxLoad,eaxShifted)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxProduct),ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,edxLoad,ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoad));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpStore;
            cpu.ebx = ebxStore;
            cpu.edx = edxProduct;
            cpu.eax = eaxValue;
            // 0x2d places eip on the branch instruction itself, the last position before the 0x2f
            // end in getPositions.
            cpu.eip = cpu.eip + 0x2d;
            cpu.handleProtectedModeException(pe);
            return 13;
        }
        // Final flags: the AND sets sign, zero and parity from andResult and carry and overflow
        // from the fixed BITWISE helpers. The SUB step left the auxiliary flag.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,edxLoad,ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoad));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // State reaches cpu only from here on, after every load and the branch succeeded. A fault
        // anywhere earlier leaves cpu as the catch blocks set it.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip takes the branch helper's result rather than nextEip, so the block's exit follows
        // the JNZ decision.
        cpu.eip = targetEip;
        cpu.ebp = ebpStore;
        cpu.ebx = ebxStore;
        cpu.edx = edxProduct;
        cpu.eax = eaxResult;
        // Normal completion returns the same 13 as the fault paths.
        return 13;
    }
    
    /**
     * Byte length of the x86 code this block covers; it equals the offset added to eip to form
     * nextEip.
     */
    public int getX86Length() {
        return 0x2f;
    }
    
    /**
     * Instruction count, 0xd, equal to the value execute returns.
     */
    public int getX86Count() {
        return 0xd;
    }
    
    /**
     * Has 72 entries, the same count as getPositions. Index i of this table pairs with index i
     * there, so edits must keep the lengths matched.
     */
    public int[] getMicrocodes() {
        return new int[] {0xe,0xe5,0x2f80,0xa9,0xa8,0x199,0x161,0x9b,0x0,0x98,0xa8,0x1fff,0x39,0x9b,0xbf,0xe,0xe5,0xffffba84,0x147,0xa9,0xc8,0x0,0xe,0x134,0x3,0x1c,0xa9,0x9b,0x0,0x98,0xd1,0xdc,0x1a,0x1f,0x168,0xd1,0x286,0x98,0xd9,0x10,0x9b,0xa7,0x98,0x1a,0x1,0x168,0x9b,0x286,0xc7,0x163,0x98,0xd9,0x12c,0x10,0x176,0x9b,0xd2,0xe,0x134,0x3,0x4,0xa9,0x101,0x0,0xf1,0x10f,0x39,0xbf,0x2,0x8,0x56,0x17};
    }
    
    /**
     * Nondecreasing offsets, one per entry of getMicrocodes, ending at 0x2f. The eip advances used
     * by the fault handlers (0xf, 0x16, 0x28, 0x2d) all appear in this table.
     */
    public int[] getPositions() {
        return new int[] {0xa,0xa,0xa,0xa,0xa,0xa,0xa,0xa,0xa,0xf,0xf,0xf,0xf,0xf,0xf,0x16,0x16,0x16,0x16,0x16,0x16,0x16,0x19,0x19,0x19,0x19,0x19,0x19,0x19,0x1b,0x1b,0x1e,0x1e,0x1e,0x1e,0x1e,0x1e,0x20,0x20,0x20,0x20,0x20,0x22,0x22,0x22,0x22,0x22,0x22,0x24,0x24,0x28,0x28,0x28,0x28,0x28,0x28,0x28,0x2b,0x2b,0x2b,0x2b,0x2b,0x2b,0x2b,0x2d,0x2d,0x2d,0x2d,0x2f,0x2f,0x2f,0x2f};
    }
}
