/*
 * Runs a fixed block of eight x86 instructions, 25 bytes long, in protected mode as one
 * straight-line piece of Java, with each micro-step delegated to ProtectedModeUCodeStaticMethods.
 * execute keeps every computed register and flag in locals and writes them to cpu only at the end.
 * If a step faults part-way, the catch block commits the results of the instructions that come
 * before the faulting one, points eip at that instruction, and only then hands the exception to
 * the processor. getX86Length, getX86Count, getMicrocodes and getPositions describe the same
 * block: its byte length, its instruction count, and a 40-entry micro-op stream paired entry by
 * entry with the end offset of each op's instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__86060933 extends ProtectedModeTemplateBlock {

    /**
     * Returns the number of x86 instructions accounted for, which is 8 on the normal path and on
     * both fault paths. On the normal path eip comes from the conditional jump; on a fault path
     * eip is advanced to the faulting instruction and handleProtectedModeException is called.
     */
    public int execute(Processor cpu) {
        int register;
        int reg0, reg1, reg2;
        int edx, eax, edxResult;
        int target;
        boolean cflag, zflag, pflag, aflag, sflag, oflag;
        Segment seg0, seg1;
        int addr0, offs;
        // Returned unchanged from every exit, so callers always count the whole block even when a
        // fault interrupts it.
        int x86Count = 8;
        // The dword store below goes to SS at ESP plus 0. Both values are read before any register
        // is changed, so the address is the one on entry to the block.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        // Snapshot of EDX that every later step reads. The masked result goes into the separate
        // edxResult, so the catch blocks can recompute from the entry value and cpu.edx stays
        // untouched until commit.
        edx = cpu.edx;
        // reg0_nef_LOAD0_DL_edx()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx);
        // reg1_nef_LOAD1_IB_immediate()
        reg1 = 0xffffff80;
        // For example, with DL = 0x85 the AND with 0x80 leaves 0x80. That is nonzero, so the zero
        // flag is clear and SETNZ yields 1 for AL; with DL = 0x05 it yields 0.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(reg1);
        // reg0_nef_AND_reg0_reg1()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // zflag_nef_BITWISE_FLAGS_O8_reg0()
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // reg0_nef_SETNZ_zflag()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(zflag) ? 1 : 0;
        // eax_nef_STORE0_AL_eax_reg0()
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
        // reg0_nef_LOAD0_EAX_eax()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // reg1_nef_LOAD1_ID_immediate()
        reg1 = 0xff;
        // Masking with 0xff clears the upper 24 bits, so EAX ends up exactly 0 or 1 before it is
        // written to the stack.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
        // reg0_nef_AND_reg0_reg1()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // eax_nef_STORE0_EAX_reg0()
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // reg0_nef_LOAD0_EAX_eax()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // The stack store is the only step before the jump that can raise a ProcessorException. It
        // runs before the EDX masking below, so a fault here must still replay that masking in the
        // catch.
        try {
            // memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0()
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException ex) {
            // finish the register and flag updates of the completed instructions before raising the fault
            // reg0_nef_LOAD0_DL_edx()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx);
            // reg1_nef_LOAD1_IB_immediate()
            reg1 = 0xffffff80;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(reg1);
            // reg0_nef_AND_reg0_reg1()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            // zflag_nef_BITWISE_FLAGS_O8_reg0()
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            // reg0_nef_SETNZ_zflag()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SETNZ_zflag(zflag) ? 1 : 0;
            // eax_nef_STORE0_AL_eax_reg0()
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
            // reg0_nef_LOAD0_EAX_eax()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            // reg1_nef_LOAD1_ID_immediate()
            reg1 = 0xff;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
            // reg0_nef_AND_reg0_reg1()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            // eax_nef_STORE0_EAX_reg0()
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            // reg0_nef_LOAD0_EDX_edx()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            // reg1_nef_LOAD1_ID_immediate()
            reg1 = 0x7f;
            // Replays the AND of EDX with 0x7f, because per getPositions that instruction sits at
            // offset 0xb, before the faulting store at 0xe. Its result and the flags derived from
            // the same AND are committed with the fault.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
            // reg0_nef_AND_reg0_reg1()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            // edx_nef_STORE0_EDX_reg0()
            edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            // cflag_nef_BITWISE_FLAGS_O32()
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // reg0_nef_LOAD0_EDX_edx()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            // reg1_nef_LOAD1_ID_immediate()
            reg1 = 0x7f;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
            // reg0_nef_AND_reg0_reg1()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            // pflag_nef_BITWISE_FLAGS_O32_reg0()
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            // reg0_nef_LOAD0_EDX_edx()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            // reg1_nef_LOAD1_ID_immediate()
            reg1 = 0x7f;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
            // reg0_nef_AND_reg0_reg1()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            // zflag_nef_BITWISE_FLAGS_O32_reg0()
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            // reg0_nef_LOAD0_EDX_edx()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
            // reg1_nef_LOAD1_ID_immediate()
            reg1 = 0x7f;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
            // reg0_nef_AND_reg0_reg1()
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            // sflag_nef_BITWISE_FLAGS_O32_reg0()
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            // oflag_nef_BITWISE_FLAGS_O32()
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            // The flags are written before eip and before the handler runs, so the exception
            // handler sees the state as of the end of the instruction at offset 0xb.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxResult;
            cpu.eax = eax;
            // 14 is offset 0xe, the start of the store instruction. getPositions maps it to the
            // entries that end at 0x11, so a restart re-executes the store.
            cpu.eip += 14; // 0xe - 0x0
            // This must come after all register and eip updates, because it acts on the processor
            // state as committed at that point.
            cpu.handleProtectedModeException(ex);
            return x86Count;
        }
        // addr0_nef_MEM_RESET()
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // reg0_nef_LOAD0_EDX_edx()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        // reg1_nef_LOAD1_ID_immediate()
        reg1 = 0x7f;
        // After the AND, EDX lies in 0..127. For example, 0x1234 becomes 0x34.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
        // reg0_nef_AND_reg0_reg1()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // edx_nef_STORE0_EDX_reg0()
        edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        // addr0_nef_ADDR_EDX_addr0_edx()
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edxResult);
        // The displacement -72 is added to the masked EDX. With EDX = 0x34, addr0 becomes 0x34 -
        // 0x48 = -20, which is 0xffffffec.
        offs = 0xffffffb8;
        // addr0_nef_ADDR_IB_addr0_immediate()
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, offs);
        // reg0_nef_LOAD0_ADDR_addr0()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
        // eax_nef_STORE0_EAX_reg0()
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // code segment
        seg1 = cpu.cs;
        // eip_nef_EIP_UPDATE_eip_x86length()
        register = cpu.eip;
        // 0x19 equals getX86Length, so offs becomes the eip just past the block, which is the
        // fall-through if the jump is not taken.
        offs = 0x19; // len
        offs = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(register, offs);
        // reg0_nef_LOAD0_IB_immediate()
        target = 36;
        // The immediate 36 is given to the conditional jump as its target operand.
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(target);
        // reg0_nef_LOAD0_EAX_eax()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // reg2_nef_SUB_reg0()
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // reg1_nef_LOAD1_ID_immediate()
        reg1 = 8;
        // This compares EAX with 8: reg2 keeps the minuend for the auxiliary and overflow flags,
        // and the difference in reg0 feeds only the flags. EAX itself is not changed by the
        // subtraction.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
        // cflag_nef_SUB_O32_FLAGS_reg2_reg1()
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        // reg0_nef_SUB_reg0_reg1()
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // zflag_nef_SUB_O32_FLAGS_reg0()
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // eip_nef_JA_O8_cs_eip_reg0_cflag_zflag()
        try {
            // JA is taken only when CF and ZF are both clear, that is, when EAX is unsigned above
            // 8. For example, 0xffffffec minus 8 borrows nothing and is nonzero, so the jump is
            // taken. EAX = 8 gives ZF set, and EAX = 3 gives CF set, so both fall through.
            offs = ProtectedModeUCodeStaticMethods.eip_nef_JA_O8_cs_eip_reg0_cflag_zflag(seg1, offs, target, cflag, zflag);
        } catch (ProcessorException ex) {
            // pflag_nef_SUB_O32_FLAGS_reg0()
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            // aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2()
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            // sflag_nef_SUB_O32_FLAGS_reg0()
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            // oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2()
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            // addr0_nef_MEM_RESET()
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxResult;
            cpu.eax = eax;
            // 23 is offset 0x17, the start of the jump instruction. The block's last four
            // micro-ops belong to it and end at 0x19.
            cpu.eip += 23; // 0x17 - 0x0
            cpu.handleProtectedModeException(ex);
            return x86Count;
        }
        // pflag_nef_SUB_O32_FLAGS_reg0()
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2()
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // sflag_nef_SUB_O32_FLAGS_reg0()
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2()
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // addr0_nef_MEM_RESET()
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On the normal path the flags are committed only after the jump has evaluated without
        // faulting, so no partial state leaks into cpu.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // jump target or next instruction
        cpu.eip = offs;
        // EDX and EAX are written last, together with eip, so all register updates of the block
        // land at the same point.
        cpu.edx = edxResult;
        cpu.eax = eax;
        return x86Count;
    }

    /**
     * Matches the 0x19 used for the fall-through eip in execute and the last end offset in
     * getPositions.
     */
    public int getX86Length() {
        return 0x19;
    }

    /**
     * Must stay equal to x86Count in execute, because both describe the same eight instructions.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Returns a fresh 40-entry array on each call. Some entries are inline operands rather than op
     * codes, and they match the immediates used in execute: 0xffffff80, 0xff, 0x7f, -72 and 8.
     */
    public int[] getMicrocodes() {
        int mpos = 0;
        // The size is fixed at 40. Adding or removing an entry needs the matching change in
        // getPositions, which is indexed in parallel.
        int[] mcode = new int[40];
        mcode[mpos++] = 0x0000006e;
        mcode[mpos++] = 0x0000001a;
        mcode[mpos++] = 0xffffff80;
        mcode[mpos++] = 0x00000039;
        mcode[mpos++] = 0x00000027;
        mcode[mpos++] = 0x000001b3;
        mcode[mpos++] = 0x00000018;
        mcode[mpos++] = 0x00000098;
        mcode[mpos++] = 0x000000a8;
        mcode[mpos++] = 0x000000ff; // 255 / 0xff
        mcode[mpos++] = 0x00000039;
        mcode[mpos++] = 0x0000009b;
        mcode[mpos++] = 0x000000bf;
        mcode[mpos++] = 0x000000dc;
        mcode[mpos++] = 0x000000a8;
        mcode[mpos++] = 0x0000007f; // 127 / 0x7f
        mcode[mpos++] = 0x00000039;
        mcode[mpos++] = 0x000000d1;
        mcode[mpos++] = 0x000000bf;
        mcode[mpos++] = 0x00000098;
        mcode[mpos++] = 0x00000005;
        mcode[mpos++] = 0x00000137;
        mcode[mpos++] = 0x000000a1;
        mcode[mpos++] = 0x00000000; // 0 / 0x0
        mcode[mpos++] = 0x0000000e; // 14 / 0xe
        mcode[mpos++] = 0x00000135;
        mcode[mpos++] = 0x00000003;
        mcode[mpos++] = 0xffffffb8; // -72 / 0xffffffb8
        mcode[mpos++] = 0x0000004f;
        mcode[mpos++] = 0x0000009b;
        mcode[mpos++] = 0x00000000;
        mcode[mpos++] = 0x00000098;
        mcode[mpos++] = 0x000000a8;
        mcode[mpos++] = 0x00000008; // 8 / 0x8
        mcode[mpos++] = 0x00000010;
        mcode[mpos++] = 0x000000a7;
        mcode[mpos++] = 0x00000002; // 2 / 0x2
        mcode[mpos++] = 0x00000008; // 8 / 0x8
        mcode[mpos++] = 0x00000024;
        mcode[mpos++] = 0x00000062;
        return mcode;
    }

    /**
     * Each entry gives the offset just past the instruction that the micro-op at the same index in
     * getMicrocodes belongs to. The trailing comments show that instruction's start offset, for
     * example value 0x6 for the instruction at 0x3.
     */
    public int[] getPositions() {
        int mpos = 0;
        int[] pos = new int[40];
        pos[mpos++] = 0x00000003; // eip: 0x0
        pos[mpos++] = 0x00000003; // eip: 0x0
        pos[mpos++] = 0x00000003; // eip: 0x0
        pos[mpos++] = 0x00000003; // eip: 0x0
        pos[mpos++] = 0x00000003; // eip: 0x0
        pos[mpos++] = 0x00000006; // eip: 0x3
        pos[mpos++] = 0x00000006; // eip: 0x3
        pos[mpos++] = 0x0000000b; // eip: 0x6
        pos[mpos++] = 0x0000000b; // eip: 0x6
        pos[mpos++] = 0x0000000b; // eip: 0x6
        pos[mpos++] = 0x0000000b; // eip: 0x6
        pos[mpos++] = 0x0000000b; // eip: 0x6
        pos[mpos++] = 0x0000000b; // eip: 0x6
        pos[mpos++] = 0x0000000e; // eip: 0xb
        pos[mpos++] = 0x0000000e; // eip: 0xb
        pos[mpos++] = 0x0000000e; // eip: 0xb
        pos[mpos++] = 0x0000000e; // eip: 0xb
        pos[mpos++] = 0x0000000e; // eip: 0xb
        pos[mpos++] = 0x0000000e; // eip: 0xb
        pos[mpos++] = 0x00000011; // eip: 0xe
        pos[mpos++] = 0x00000011; // eip: 0xe
        pos[mpos++] = 0x00000011; // eip: 0xe
        pos[mpos++] = 0x00000011; // eip: 0xe
        pos[mpos++] = 0x00000011; // eip: 0xe
        pos[mpos++] = 0x00000014; // eip: 0x11
        pos[mpos++] = 0x00000014; // eip: 0x11
        pos[mpos++] = 0x00000014; // eip: 0x11
        pos[mpos++] = 0x00000014; // eip: 0x11
        pos[mpos++] = 0x00000014; // eip: 0x11
        pos[mpos++] = 0x00000014; // eip: 0x11
        pos[mpos++] = 0x00000014; // eip: 0x11
        pos[mpos++] = 0x00000017; // eip: 0x14
        pos[mpos++] = 0x00000017; // eip: 0x14
        pos[mpos++] = 0x00000017; // eip: 0x14
        pos[mpos++] = 0x00000017; // eip: 0x14
        pos[mpos++] = 0x00000017; // eip: 0x14
        // The final run ends at 0x19, equal to getX86Length, so the last instruction covers
        // offsets 0x17 to 0x18.
        pos[mpos++] = 0x00000019; // eip: 0x17
        pos[mpos++] = 0x00000019; // eip: 0x17
        pos[mpos++] = 0x00000019; // eip: 0x17
        pos[mpos++] = 0x00000019; // eip: 0x17
        return pos;
    }
}
