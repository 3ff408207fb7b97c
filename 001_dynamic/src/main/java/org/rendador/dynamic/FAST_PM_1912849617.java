/*
 * Runs a fixed sequence of four x86 instructions, 13 bytes long, as one block against a Processor.
 * The first XORs EAX with itself. The second loads a word from DS at a fixed offset and merges it
 * into EAX. The third subtracts 64 from EAX, and that result only feeds the flags. The fourth is a
 * conditional jump decided by the overflow and sign flags. Every result stays in locals until a
 * commit step writes the flags, EAX and EIP to the processor. Each of the two calls that can throw
 * has its own catch path: it commits the instructions before it, moves EIP to the instruction that
 * threw, and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1912849617 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on every path, including both exception paths. Processor
     * state is written only in the commit steps at the end of each path.
     */
    public int execute(Processor cpu)
    {
        // The temporaries are reused scratch values. address first holds the data offset 1889938
        // and later the EIP value the jump is computed from.
        int t0, t1, t2, t3, address;
        boolean oflag, sflag, zflag, aflag, pflag, cflag;

        // Entry block
        {
            // i1 is the XOR result on the load-failure path and i3 the XOR result on the normal
            // path. i5 is i3 with the loaded word merged in, and EAX gets it on both later paths.
            int i1, i3, i5;

            // Micro-op seg0_nef_LOAD_SEG_DS_ds
            Segment __seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

            // Micro-op addr0_nef_ADDR_ID_addr0_immediate
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889938);

            // Micro-op reg0_hef_LOAD0_MEM_WORD_seg0_addr0
            try {
                // The load runs before anything is committed, so if it throws, the processor is
                // still untouched. The catch path then recomputes the XOR on its own and commits
                // only that.
                t2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(__seg0, address);
            } catch (ProcessorException e) {
                // Micro-op reg0_nef_LOAD0_EAX_eax
                t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);

                // Micro-op reg1_nef_LOAD1_EAX_eax
                t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);

                // Micro-op reg0_nef_XOR_reg0_reg1
                t0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(t0, t1);

                // Micro-op eax_nef_STORE0_EAX_reg0
                i1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t0);

                // Micro-op cflag_nef_BITWISE_FLAGS_O32
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

                // The XOR result is recomputed for each flag
                // Micro-op pflag_nef_BITWISE_FLAGS_O32_reg0
                t0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax));
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(t0);

                // Micro-op zflag_nef_BITWISE_FLAGS_O32_reg0
                t0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax));
                zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(t0);

                // Micro-op sflag_nef_BITWISE_FLAGS_O32_reg0
                t0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax));
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(t0);

                // Micro-op oflag_nef_BITWISE_FLAGS_O32
                oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

                // Micro-op addr0_nef_ADDR_ID_addr0_immediate
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889938);

                // Micro-op setFlags
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);

                // Micro-op commitRegisters
                cpu.eax = i1;

                // Micro-op skipX86Eip
                cpu.eip += 2;

                // Micro-op handleExceptions
                cpu.handleProtectedModeException(e);
                // EIP has moved only 2 bytes, past the XOR, so it points at the load that threw.
                // Flags other than those the XOR defines, such as auxiliary carry, are left as
                // they were.
                return 4;
            }

            // Micro-op reg0_nef_LOAD0_EAX_eax
            t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);

            // Micro-op reg1_nef_LOAD1_EAX_eax
            t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);

            // Micro-op reg0_nef_XOR_reg0_reg1
            t0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(t0, t1);

            // Micro-op eax_nef_STORE0_EAX_reg0
            i3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t0);

            // Micro-op eax_nef_STORE0_AX_eax_reg0
            i5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(i3, t2);

            // Micro-op cs
            Segment __seg1 = cpu.cs;

            // Micro-op eip_nef_EIP_UPDATE_eip_x86length
            address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);

            // Micro-op reg0_nef_LOAD0_IB_immediate
            t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(62);

            // Micro-op reg0_nef_LOAD0_EAX_eax
            t2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(i5);

            // Micro-op reg1_nef_LOAD1_ID_immediate
            t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(64);

            // Micro-op reg0_nef_SUB_reg0_reg1
            t3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t2, t1);

            // Micro-op reg2_nef_SUB_reg0
            t2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t2);

            // Micro-op oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t1, t2);

            // Micro-op sflag_nef_SUB_O32_FLAGS_reg0
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t3);

            // Micro-op eip_nef_JL_O8_cs_eip_reg0_oflag_sflag
            try {
                // t3, EAX minus 64, is used only for flags and is never written to a register, so
                // the subtract acts as a compare. t2 keeps the value before the subtract for the
                // flag helpers. The jump needs only oflag and sflag, so only those two are
                // computed first. t0 goes in holding the immediate 62 and comes back as the EIP to
                // commit. address is derived from EIP and the block length 13.
                t0 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(__seg1, address, t0, oflag, sflag);
            } catch (ProcessorException e) {
                // Micro-op cflag_nef_SUB_O32_FLAGS_reg2_reg1
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t2, t1);

                // Micro-op pflag_nef_SUB_O32_FLAGS_reg0
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t3);

                // Micro-op aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t1, t2);

                // Micro-op zflag_nef_SUB_O32_FLAGS_reg0
                zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t3);

                // Micro-op addr0_nef_MEM_RESET
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

                // Micro-op setFlags
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);

                // Micro-op commitRegisters
                cpu.eax = i5;

                // Micro-op skipX86Eip
                cpu.eip += 11;

                // Micro-op handleExceptions
                cpu.handleProtectedModeException(e);
                // EIP moves 11 bytes, past the subtract, so it points at the jump that threw. EAX
                // keeps the merged value, and all six subtract flags are committed before the
                // exception is handled.
                return 4;
            }

            // Micro-op cflag_nef_SUB_O32_FLAGS_reg2_reg1
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t2, t1);

            // Micro-op pflag_nef_SUB_O32_FLAGS_reg0
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t3);

            // Micro-op aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t1, t2);

            // Micro-op zflag_nef_SUB_O32_FLAGS_reg0
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t3);

            // Micro-op addr0_nef_MEM_RESET
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // Micro-op setFlags
            cpu.setOverflowFlag(oflag);
            // All six flags come from the subtract, so the XOR's flags are never committed on this
            // path.
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            // Micro-op commitRegisters
            cpu.eip = t0;
            // EIP and EAX are written last. EIP takes the jump's result in t0, and EAX takes the
            // XOR-then-load value i5.
            cpu.eax = i5;
        }
        return 4;
    }

    /**
     * Byte length of the four instructions. It equals the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 13;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // The literals 1889938, 64 and 62 used in execute appear inline among the codes.
        return new int[] {152, 192, 41, 155, 191, 14, 229, 1889938, 9, 12, 0, 152, 168, 64, 16, 167, 2, 8, 62, 105};
    }

    public int[] getPositions()
    {
        // There is one entry per microcode, in the same order. The offsets 2, 8, 11 and 13 end the
        // four instructions, and 2 and 11 are the amounts the two catch paths add to EIP.
        return new int[] {2, 2, 2, 2, 2, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 13, 13, 13, 13};
    }

    public String getDisplayString()
    {
        // Produces toString() and then one "index: code" line per microcode, for example "7:
        // 1889938".
        int[] ucodes = getMicrocodes();
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
