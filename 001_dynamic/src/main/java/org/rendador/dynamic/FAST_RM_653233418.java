/*
 * Runs a fixed straight-line sequence of 17 real-mode x86 instructions (42 bytes) against a
 * Processor. It saves BP on the stack, points BP at the new stack top, clears AX and BX, and
 * stores them into four word slots from BP-2 to BP-8. It then adds 0xfffffffc to SP three times,
 * loads a word from BP+6, adds 7, pushes the sum and ends with a call. execute keeps every
 * intermediate register value in locals and writes cpu registers and flags only at the end or
 * inside a catch, while memory writes happen as they are reached. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same block, so their numbers must agree with
 * execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The superclass supplies the block contract; this class declares no fields, so all mutable state
 * lives in the Processor passed to execute.
 */
public class FAST_RM_653233418 extends RealModeTemplateBlock
{
    /**
     * Returns 17 on every path: after the final commit, and from each of the eight catch blocks,
     * so a caller sees the same count whether or not a fault cut the block short.
     */
    public int execute(Processor cpu)
    {
        // Same value getX86Count returns, and equal to the number of distinct byte offsets in
        // getPositions (1, 3, 6, ... 39, 42).
        int x86Count = 17;
        int iter;
        // Entry values of SS, EBP and ESP are read once, and every later segment, BP and SP value
        // is derived from these locals rather than re-read from cpu. That is what lets execute
        // defer all register writes.
        Segment UCODE_TEMP4 = cpu.ss;        int UCODE_TEMP2 = cpu.ebp;
        int UCODE_TEMP3 = cpu.esp;
        try {
            // First memory access: the value of BP is pushed at SS:SP. Nothing has been written to
            // cpu yet, so a fault here leaves every register and flag as it was on entry.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(UCODE_TEMP4, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(UCODE_TEMP2), UCODE_TEMP3);
        } catch (ProcessorException p) {
            // iter is 0, so eip keeps the block start: the faulting instruction is the first one,
            // at offset 0, and no register or flag is committed before the exception is handed on.
            iter = 0;
            cpu.eip += iter;
            cpu.handleRealModeException(p);
            return x86Count;
        }
        // Each memory step reloads the stack segment through this helper from the saved SS, giving
        // UCODE_TEMP14, 25, 27, 29 and 2F for the four stores and the load.
        Segment UCODE_TEMP14 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(UCODE_TEMP4);
        // SP after the push of BP. Every later SP value (UCODE_TEMP19, 10, 2A, 2B, 3B, 13, 36, 37,
        // 38, 35) is derived from this one.
        int UCODE_TEMP11 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(UCODE_TEMP3);
        // BP takes the new SP, so BP points at the saved old BP, and every stack operand below is
        // addressed as BP plus a signed byte displacement.
        int UCODE_TEMP12 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(UCODE_TEMP2, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11));
        // Address of the first local slot: BP plus displacement -4, then masked. With BP = 0x0100
        // the sum is 0x00FC. This first address passes 0 as the base, while the later ones pass
        // MEM_RESET().
        int UCODE_TEMP15 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, UCODE_TEMP12), -4));
        int UCODE_TEMP9 = cpu.eax;
        // AX is XORed with itself. Since x XOR x is 0 for any x, the stored word is zero whatever
        // AX held on entry.
        int UCODE_TEMP8 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(UCODE_TEMP9, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP9), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(UCODE_TEMP9)));
        // The value to store is read back from the updated EAX rather than reused from the XOR
        // result, which ties the store to the register state a commit would write.
        int UCODE_TEMP18 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP8);
        try {
            // Writes the zeroed AX word to SS:[BP-4]. The handler below does not undo the earlier
            // push of BP.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(UCODE_TEMP14, UCODE_TEMP15, UCODE_TEMP18);
        } catch (ProcessorException p) {
            // Handler for a fault at offset 10. It commits BX cleared and SP lowered by adding
            // 0xfffffffc, values the normal path computes only later (UCODE_TEMP16, UCODE_TEMP37).
            // Each handler therefore builds the register state expected at its own offset instead
            // of copying what the main path has computed so far.
            int UCODE_TEMP23 = cpu.ebx;
            int UCODE_TEMP22 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(UCODE_TEMP23, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP23), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP23)));
            int UCODE_TEMP19 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP11, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            // Flags come from three sources. ZF, SF and PF come from the BX XOR result, CF and OF
            // from the argument-less BITWISE helpers, and AF from the SP addition, whose reg2
            // argument is the SP value before adding.
            boolean t = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean t2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP23), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP23)));
            boolean t3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11)));
            boolean t4 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP23), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP23)));
            boolean t5 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP23), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP23)));
            boolean t6 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            int temp = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, UCODE_TEMP12), -4));
            // Flags are set first, then EBP, ESP, EBX and EAX, and eip last.
            // handleRealModeException is called only after the whole state is in place.
            cpu.setOverflowFlag(t6);
            cpu.setSignFlag(t5);
            cpu.setZeroFlag(t4);
            cpu.setAuxiliaryCarryFlag(t3);
            cpu.setParityFlag(t2);
            cpu.setCarryFlag(t);
            cpu.ebp = UCODE_TEMP12;
            cpu.esp = UCODE_TEMP19;
            cpu.ebx = UCODE_TEMP22;
            cpu.eax = UCODE_TEMP8;
            // eip still holds the block start here, so adding 10 moves it to that byte offset. The
            // handlers add larger offsets the later their access sits (10, 13, 23, 26, 32, 38,
            // 39), and each of these values appears in getPositions.
            cpu.eip += 10;
            // After the exception is handed on, the method returns at once, and none of the later
            // stores or the call run.
            cpu.handleRealModeException(p);
            return x86Count;
        }
        Segment UCODE_TEMP25 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(UCODE_TEMP4);
        // Second slot: SS:[BP-2] receives BX after BX is XORed with itself. With BP = 0x0100 the
        // word goes to 0x00FE.
        int UCODE_TEMP24 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), UCODE_TEMP12), -2));
        // First read of EBX in the block. cpu.ebx still holds the entry value because nothing has
        // been committed to cpu.
        int UCODE_TEMP17 = cpu.ebx;
        // BX becomes zero by the same self-XOR used for AX, and UCODE_TEMP16 feeds both this store
        // and the later BX clears.
        int UCODE_TEMP16 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(UCODE_TEMP17, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP17), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP17)));
        int UCODE_TEMP21 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(UCODE_TEMP25, UCODE_TEMP24, UCODE_TEMP21);
        } catch (ProcessorException p) {
            // Offset-13 handler. It commits one SP step of -4 (UCODE_TEMP10), the BX value already
            // cleared, and EAX holding the AX cleared by the first XOR.
            int UCODE_TEMP10 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP11, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            boolean t7 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean t8 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP17), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP17)));
            boolean t9 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11)));
            boolean t10 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP17), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP17)));
            boolean t11 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP17), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP17)));
            boolean t12 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            int temp = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), UCODE_TEMP12), -2));
            cpu.setOverflowFlag(t12);
            cpu.setSignFlag(t11);
            cpu.setZeroFlag(t10);
            cpu.setAuxiliaryCarryFlag(t9);
            cpu.setParityFlag(t8);
            cpu.setCarryFlag(t7);
            cpu.ebp = UCODE_TEMP12;
            cpu.esp = UCODE_TEMP10;
            cpu.ebx = UCODE_TEMP16;
            cpu.eax = UCODE_TEMP8;
            cpu.eip += 13;
            cpu.handleRealModeException(p);
            return x86Count;
        }
        Segment UCODE_TEMP27 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(UCODE_TEMP4);
        // Third slot at BP-8 gets AX, cleared again by a second self-XOR of an already-zero value,
        // so the stored word is still 0.
        int UCODE_TEMP26 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), UCODE_TEMP12), -8));
        int UCODE_TEMP7 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(UCODE_TEMP8, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP8), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(UCODE_TEMP8)));
        int UCODE_TEMP20 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP7);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(UCODE_TEMP27, UCODE_TEMP26, UCODE_TEMP20);
        } catch (ProcessorException p) {
            // Offset-23 handler. It clears BX once more and commits two SP steps of -4, so a
            // post-push SP of 0x00FE becomes 0x00F6.
            int UCODE_TEMP1D = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(UCODE_TEMP16, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP16)));
            int UCODE_TEMP10;
            // The inner assignment keeps the first step in UCODE_TEMP10, and the outer call adds
            // 0xfffffffc again starting from that value. AF below is taken from this second step.
            int UCODE_TEMP2A = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP10 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP11, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc))), RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP10), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            boolean t13 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean t14 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP16)));
            boolean t15 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP10), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP10)));
            boolean t16 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP16)));
            boolean t17 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP16)));
            boolean t18 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            int temp = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), UCODE_TEMP12), -8));
            cpu.setOverflowFlag(t18);
            cpu.setSignFlag(t17);
            cpu.setZeroFlag(t16);
            cpu.setAuxiliaryCarryFlag(t15);
            cpu.setParityFlag(t14);
            cpu.setCarryFlag(t13);
            cpu.ebp = UCODE_TEMP12;
            cpu.esp = UCODE_TEMP2A;
            cpu.ebx = UCODE_TEMP1D;
            cpu.eax = UCODE_TEMP7;
            // eip moves to offset 23, the start of the instruction whose store failed.
            cpu.eip += 23;
            cpu.handleRealModeException(p);
            return x86Count;
        }
        Segment UCODE_TEMP29 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(UCODE_TEMP4);
        // Fourth slot at BP-6, addressed like the others from the unchanged BP in UCODE_TEMP12.
        int UCODE_TEMP28 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), UCODE_TEMP12), -6));
        // BX is cleared yet again from UCODE_TEMP16. UCODE_TEMP6 is the BX value every later
        // commit writes.
        int UCODE_TEMP6 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(UCODE_TEMP16, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP16)));
        int UCODE_TEMP1E = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP6);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(UCODE_TEMP29, UCODE_TEMP28, UCODE_TEMP1E);
        } catch (ProcessorException p) {
            int UCODE_TEMP10;
            // Offset-26 handler. It commits the same two SP steps as the offset-23 handler, takes
            // ZF, SF and PF from the BX XOR, and takes CF and OF from the bitwise helpers.
            int UCODE_TEMP2B = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP10 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP11, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc))), RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP10), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            boolean t19 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean t1A = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP16)));
            boolean t1B = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP10), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP10)));
            boolean t1C = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP16)));
            boolean t1D = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(UCODE_TEMP16), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(UCODE_TEMP16)));
            boolean t1E = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            int temp = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), UCODE_TEMP12), -6));
            cpu.setOverflowFlag(t1E);
            cpu.setSignFlag(t1D);
            cpu.setZeroFlag(t1C);
            cpu.setAuxiliaryCarryFlag(t1B);
            cpu.setParityFlag(t1A);
            cpu.setCarryFlag(t19);
            cpu.ebp = UCODE_TEMP12;
            cpu.esp = UCODE_TEMP2B;
            cpu.ebx = UCODE_TEMP6;
            cpu.eax = UCODE_TEMP7;
            // eip moves to offset 26.
            cpu.eip += 26;
            cpu.handleRealModeException(p);
            return x86Count;
        }
        Segment UCODE_TEMP2F = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(UCODE_TEMP4);
        // Address of the word at BP+6, above the saved BP. The load from it is the block's only
        // memory read.
        int UCODE_TEMP2C = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), UCODE_TEMP12), 6));
        int UCODE_TEMP34;
        try {
            // UCODE_TEMP34 is assigned only inside the try. Because the catch always returns,
            // Java's definite-assignment rule is met for its use after the block.
            UCODE_TEMP34 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(UCODE_TEMP2F, UCODE_TEMP2C);
        } catch (ProcessorException p) {
            int UCODE_TEMP10;
            int UCODE_TEMP3C;
            // Offset-32 handler. It commits three SP steps of -4 (UCODE_TEMP10, 3C, 3B), and all
            // six flags now come from the ADD helpers applied to the third step, unlike the
            // earlier handlers, which mixed bitwise and add flags.
            int UCODE_TEMP3B = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP3C = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP10 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP11, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc))), RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP10), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc))), RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            boolean t1F = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            boolean t20 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            boolean t21 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C)));
            boolean t22 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            boolean t23 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
            boolean t24 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP3C)));
            int temp = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), UCODE_TEMP12), 6));
            cpu.setOverflowFlag(t24);
            cpu.setSignFlag(t23);
            cpu.setZeroFlag(t22);
            cpu.setAuxiliaryCarryFlag(t21);
            cpu.setParityFlag(t20);
            cpu.setCarryFlag(t1F);
            cpu.ebp = UCODE_TEMP12;
            cpu.esp = UCODE_TEMP3B;
            cpu.ebx = UCODE_TEMP6;
            cpu.eax = UCODE_TEMP7;
            // eip moves to offset 32.
            cpu.eip += 32;
            cpu.handleRealModeException(p);
            return x86Count;
        }
        int UCODE_TEMP31;
        int UCODE_TEMP5;
        // AX is loaded with the word from BP+6 (UCODE_TEMP31), then 7 is added to give
        // UCODE_TEMP5, and UCODE_TEMP32 reads back that sum as the value to push. A loaded word of
        // 0x0010 yields 0x0017.
        int UCODE_TEMP32 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(UCODE_TEMP31 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(UCODE_TEMP7, UCODE_TEMP34), RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7))));
        int UCODE_TEMP13;
        int UCODE_TEMP36;
        // Three nested SP steps of -4 from the post-push SP, each result feeding the next. With SP
        // at 0x00FE the chain gives 0x00FA, 0x00F6 and 0x00F2 in UCODE_TEMP13, 36 and 37.
        int UCODE_TEMP37 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP36 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP13 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(UCODE_TEMP11, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP11), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc))), RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP13), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc))), RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(UCODE_TEMP36), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffffc)));
        try {
            // Pushes the AX sum at SP UCODE_TEMP37, using the saved SS directly instead of a
            // reloaded segment.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(UCODE_TEMP4, UCODE_TEMP32, UCODE_TEMP37);
        } catch (ProcessorException p) {
            // From here on every flag comes from the AX + 7 addition (UCODE_TEMP31 plus immediate
            // 7), the last flag-writing step. So the handlers at offsets 38 and 39 and the final
            // commit set identical flags.
            boolean t25 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
            boolean t26 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
            boolean t27 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31)));
            boolean t28 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
            boolean t29 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
            boolean t30 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31)));
            int temp = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(t30);
            cpu.setSignFlag(t29);
            cpu.setZeroFlag(t28);
            cpu.setAuxiliaryCarryFlag(t27);
            cpu.setParityFlag(t26);
            cpu.setCarryFlag(t25);
            cpu.ebp = UCODE_TEMP12;
            // The SP committed here is UCODE_TEMP37, the value before the PUSH adjustment that
            // produces UCODE_TEMP38.
            cpu.esp = UCODE_TEMP37;
            cpu.ebx = UCODE_TEMP6;
            cpu.eax = UCODE_TEMP5;
            // eip moves to offset 38.
            cpu.eip += 38;
            cpu.handleRealModeException(p);
            return x86Count;
        }
        // SP after the AX push; the call writes its return address at this SP.
        int UCODE_TEMP38 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(UCODE_TEMP37);
        // Return address derived from the entry cpu.eip and 0x2a, which is 42, the block length
        // getX86Length reports. cpu.eip must still hold the block start here, which is why the
        // main path assigns eip only in the final commit.
        int UCODE_TEMP3A = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x2a);
        try {
            // Writes the return address onto the stack at SS:UCODE_TEMP38. If this fails, SP is
            // committed as UCODE_TEMP38 and eip is moved to offset 39.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(UCODE_TEMP4, UCODE_TEMP38, UCODE_TEMP3A);
        } catch (ProcessorException p) {
            // Same AX + 7 flags as the previous handler. Only the committed SP and the eip offset
            // differ.
            boolean t31 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
            boolean t32 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
            boolean t33 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31)));
            boolean t34 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
            boolean t35 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
            boolean t36 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31)));
            int temp = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(t36);
            cpu.setSignFlag(t35);
            cpu.setZeroFlag(t34);
            cpu.setAuxiliaryCarryFlag(t33);
            cpu.setParityFlag(t32);
            cpu.setCarryFlag(t31);
            cpu.ebp = UCODE_TEMP12;
            cpu.esp = UCODE_TEMP38;
            cpu.ebx = UCODE_TEMP6;
            cpu.eax = UCODE_TEMP5;
            // eip moves to offset 39, one byte after the offset-38 handler's.
            cpu.eip += 39;
            cpu.handleRealModeException(p);
            return x86Count;
        }
        // SP after the call's stack write, committed as the final ESP.
        int UCODE_TEMP35 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(UCODE_TEMP38);
        // New eip: the CALL helper combines the return address UCODE_TEMP3A with the immediate
        // 0xe9e0. The same number appears as 59872 in getMicrocodes.
        int UCODE_TEMP33 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(UCODE_TEMP3A, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xe9e0));
        // Final flags, computed from UCODE_TEMP31 plus 7 exactly as in the last two handlers.
        boolean t37 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
        boolean t38 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
        boolean t39 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31)));
        boolean t3A = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
        boolean t3B = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)));
        boolean t3C = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x7), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(UCODE_TEMP31)));
        int temp = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit order: the six flags first, then eip, EBP, ESP, EBX and EAX. None of these writes
        // can throw, so the block ends with every register consistent.
        cpu.setOverflowFlag(t3C);
        cpu.setSignFlag(t3B);
        cpu.setZeroFlag(t3A);
        cpu.setAuxiliaryCarryFlag(t39);
        cpu.setParityFlag(t38);
        cpu.setCarryFlag(t37);
        // eip is replaced with the call target rather than advanced, so execution continues at the
        // called routine.
        cpu.eip = UCODE_TEMP33;
        cpu.ebp = UCODE_TEMP12;
        cpu.esp = UCODE_TEMP35;
        cpu.ebx = UCODE_TEMP6;
        cpu.eax = UCODE_TEMP5;
        return x86Count;
    }

    /**
     * Byte length of the covered x86 code. It equals the last value in getPositions and the 0x2a
     * used for the return address.
     */
    public int getX86Length() {
        return 42;
    }

    /**
     * Instruction count, matching x86Count in execute and the 17 distinct offsets in getPositions.
     */
    public int getX86Count() {
        return 17;
    }

    /**
     * Builds a new 94-entry array on each call, so a caller can change the result without
     * affecting later calls. Entry i pairs with positions[i] from getPositions.
     */
    public int [] getMicrocodes() {
        int [] codes = new int [94];
        // Some entries repeat operands used in execute: the values -4, -2, -8 and -6 that execute
        // uses as BP displacements occur here, and codes[92] = 59872 equals 0xe9e0, the call
        // immediate.
        codes[ 0 ] = 31; codes[ 1 ] = 4; codes[ 2 ] = 19; codes[ 3 ] = 17; 
        codes[ 4 ] = 19; codes[ 5 ] = 27; codes[ 6 ] = -4; codes[ 7 ] = 20; 
        codes[ 8 ] = 33; codes[ 9 ] = 35; codes[ 10 ] = 6; codes[ 11 ] = 63; 
        codes[ 12 ] = 41; codes[ 13 ] = 12; codes[ 14 ] = 50; codes[ 15 ] = 25; 
        codes[ 16 ] = 83; codes[ 17 ] = 41; codes[ 18 ] = 15; codes[ 19 ] = 50; 
        codes[ 20 ] = 6; codes[ 21 ] = 5; codes[ 22 ] = 7; codes[ 23 ] = 3; 
        codes[ 24 ] = -4; codes[ 25 ] = 1; codes[ 26 ] = 21; codes[ 27 ] = 0; 
        codes[ 28 ] = 25; codes[ 29 ] = 5; codes[ 30 ] = 7; codes[ 31 ] = 3; 
        codes[ 32 ] = -2; codes[ 33 ] = 1; codes[ 34 ] = 21; codes[ 35 ] = 0; 
        codes[ 36 ] = 19; codes[ 37 ] = 27; codes[ 38 ] = -4; codes[ 39 ] = 20; 
        codes[ 40 ] = 33; codes[ 41 ] = 35; codes[ 42 ] = 6; codes[ 43 ] = 63; 
        codes[ 44 ] = 41; codes[ 45 ] = 12; codes[ 46 ] = 50; codes[ 47 ] = 25; 
        codes[ 48 ] = 83; codes[ 49 ] = 41; codes[ 50 ] = 15; codes[ 51 ] = 50; 
        codes[ 52 ] = 6; codes[ 53 ] = 5; codes[ 54 ] = 7; codes[ 55 ] = 3; 
        codes[ 56 ] = -8; codes[ 57 ] = 1; codes[ 58 ] = 21; codes[ 59 ] = 0; 
        codes[ 60 ] = 25; codes[ 61 ] = 5; codes[ 62 ] = 7; codes[ 63 ] = 3; 
        codes[ 64 ] = -6; codes[ 65 ] = 1; codes[ 66 ] = 21; codes[ 67 ] = 0; 
        codes[ 68 ] = 19; codes[ 69 ] = 27; codes[ 70 ] = -4; codes[ 71 ] = 20; 
        codes[ 72 ] = 33; codes[ 73 ] = 35; codes[ 74 ] = 5; codes[ 75 ] = 7; 
        codes[ 76 ] = 3; codes[ 77 ] = 6; codes[ 78 ] = 1; codes[ 79 ] = 9; 
        codes[ 80 ] = 12; codes[ 81 ] = 0; codes[ 82 ] = 6; codes[ 83 ] = 27; 
        codes[ 84 ] = 7; codes[ 85 ] = 20; codes[ 86 ] = 12; codes[ 87 ] = 35; 
        codes[ 88 ] = 6; codes[ 89 ] = 4; codes[ 90 ] = 2; codes[ 91 ] = 13; 
        codes[ 92 ] = 59872; codes[ 93 ] = 28; 
        return codes;
    }

    /**
     * Like getMicrocodes, returns a new array of the same length, 94. Its values never decrease,
     * run from 1 to 42, and form 17 runs of equal values; the eip offsets used by the catch blocks
     * in execute are drawn from them.
     */
    public int [] getPositions() {
        int [] positions = new int [94];
        positions[ 0 ] = 1; positions[ 1 ] = 1; positions[ 2 ] = 3; positions[ 3 ] = 3; 
        positions[ 4 ] = 6; positions[ 5 ] = 6; positions[ 6 ] = 6; positions[ 7 ] = 6; 
        positions[ 8 ] = 6; positions[ 9 ] = 6; positions[ 10 ] = 8; positions[ 11 ] = 8; 
        positions[ 12 ] = 8; positions[ 13 ] = 8; positions[ 14 ] = 8; positions[ 15 ] = 10; 
        positions[ 16 ] = 10; positions[ 17 ] = 10; positions[ 18 ] = 10; positions[ 19 ] = 10; 
        positions[ 20 ] = 13; positions[ 21 ] = 13; positions[ 22 ] = 13; positions[ 23 ] = 13; 
        positions[ 24 ] = 13; positions[ 25 ] = 13; positions[ 26 ] = 13; positions[ 27 ] = 13; 
        positions[ 28 ] = 16; positions[ 29 ] = 16; positions[ 30 ] = 16; positions[ 31 ] = 16; 
        positions[ 32 ] = 16; positions[ 33 ] = 16; positions[ 34 ] = 16; positions[ 35 ] = 16; 
        positions[ 36 ] = 19; positions[ 37 ] = 19; positions[ 38 ] = 19; positions[ 39 ] = 19; 
        positions[ 40 ] = 19; positions[ 41 ] = 19; positions[ 42 ] = 21; positions[ 43 ] = 21; 
        positions[ 44 ] = 21; positions[ 45 ] = 21; positions[ 46 ] = 21; positions[ 47 ] = 23; 
        positions[ 48 ] = 23; positions[ 49 ] = 23; positions[ 50 ] = 23; positions[ 51 ] = 23; 
        positions[ 52 ] = 26; positions[ 53 ] = 26; positions[ 54 ] = 26; positions[ 55 ] = 26; 
        positions[ 56 ] = 26; positions[ 57 ] = 26; positions[ 58 ] = 26; positions[ 59 ] = 26; 
        positions[ 60 ] = 29; positions[ 61 ] = 29; positions[ 62 ] = 29; positions[ 63 ] = 29; 
        positions[ 64 ] = 29; positions[ 65 ] = 29; positions[ 66 ] = 29; positions[ 67 ] = 29; 
        positions[ 68 ] = 32; positions[ 69 ] = 32; positions[ 70 ] = 32; positions[ 71 ] = 32; 
        positions[ 72 ] = 32; positions[ 73 ] = 32; positions[ 74 ] = 35; positions[ 75 ] = 35; 
        positions[ 76 ] = 35; positions[ 77 ] = 35; positions[ 78 ] = 35; positions[ 79 ] = 35; 
        positions[ 80 ] = 35; positions[ 81 ] = 35; positions[ 82 ] = 38; positions[ 83 ] = 38; 
        positions[ 84 ] = 38; positions[ 85 ] = 38; positions[ 86 ] = 38; positions[ 87 ] = 38; 
        positions[ 88 ] = 39; positions[ 89 ] = 39; positions[ 90 ] = 42; positions[ 91 ] = 42; 
        positions[ 92 ] = 42; positions[ 93 ] = 42; 
        return positions;
    }

    /**
     * Returns toString() on the first line, followed by one "index: code" line per microcode, such
     * as "0: 31" first and "93: 28" last.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int [] uc = getMicrocodes();
        // Loops over the length of the array getMicrocodes returns, 94, so the listing follows the
        // array size rather than a fixed count.
        for (int i = 0; i < uc.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(uc[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
