/*
 * Runs seven x86 instructions spanning 26 bytes in protected mode as one step: clear EAX and EDX,
 * load one byte from DS:1889949 into AL and one from DS:1889952 into DL, AND them into EDX,
 * compare EDX with 1 and branch on carry. execute works on local copies of EAX, EDX and the flags
 * and writes them to the Processor only when it finishes, so a fault leaves the CPU as it stood
 * before the faulting instruction. Each of the three calls that can throw a ProcessorException has
 * its own handler. Each handler commits the earlier results, moves EIP to the faulting instruction
 * and passes the exception to the processor. The other methods report the block's byte length,
 * instruction count, microcode stream with per-entry byte positions, and a debug listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__55108975 extends ProtectedModeTemplateBlock {

        /**
         * Returns 7, the instruction count, on every path, including after a fault has been passed
         * to handleProtectedModeException; the jump helper's result becomes EIP only on the normal
         * path.
         */
        public int execute(final Processor cpu) {
                int result, result0, result1, result2;
                int addr0, operand0, operand1;
                int eax, edx, nextEip, target, jump;
                boolean c, s, z, p, a, o;
                Segment segment0;

            segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            // First memory operand is the byte at offset 1889949 in DS; its load is the first
            // point that can throw.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889949);
            try {
                operand0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment0, addr0);
            } catch (ProcessorException pe) {
                // Fault on the first load: both XORs have completed, so EAX and EDX are zero. The
                // flags come from XOR EDX,EDX, the last instruction that set them, and the
                // auxiliary flag is left untouched.
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
                edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
                c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
                z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
                s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
                o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889949);
                cpu.setOverflowFlag(o);
                cpu.setSignFlag(s);
                cpu.setZeroFlag(z);
                cpu.setParityFlag(p);
                cpu.setCarryFlag(c);
                cpu.edx = edx;
                cpu.eax = eax;
                // 4 is the byte offset where the faulting load starts, just past the two 2-byte
                // XORs, so execution resumes at that load.
                cpu.eip += 4;
                cpu.handleProtectedModeException(pe);
                return 7;
            }
            segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            // Second operand is the byte at DS:1889952, three bytes past the first; this load is
            // the second point that can throw.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889952);
            try {
                operand1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment0, addr0);
            } catch (ProcessorException pe) {
                // Fault on the second load: the first load has finished, so EAX is zero except AL,
                // which holds the first byte, while EDX is only zeroed. The flags are still those
                // of XOR EDX,EDX, because a byte MOV changes none.
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax))), operand0);
                edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
                c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
                z = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
                s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
                o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889952);
                cpu.setOverflowFlag(o);
                cpu.setSignFlag(s);
                cpu.setZeroFlag(z);
                cpu.setParityFlag(p);
                cpu.setCarryFlag(c);
                cpu.edx = edx;
                cpu.eax = eax;
                // 9 is the offset where the second load starts, after the 5-byte first load.
                cpu.eip += 9;
                cpu.handleProtectedModeException(pe);
                return 7;
            }
            // EAX = 0 with AL from the first byte; EDX = 0 with DL from the second byte, then EDX &= EAX
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax))), operand0);
            // Example: with first byte 0x0F and second 0xF0, EAX is 0x0000000F, EDX is 0x000000F0,
            // and the AND leaves EDX = 0. Since both upper parts are cleared, EDX never exceeds
            // 0xFF.
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx))), operand1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            // Fall-through address is the current EIP plus the block's full 26-byte length.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
            target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(123);
            // compare EDX with 1 and jump on carry
            c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(result2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(result0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)), result1 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1));
            try {
                // The helper receives CS, the fall-through address, the immediate 123 and the
                // carry, and returns the EIP to continue at. This is the third point that can
                // throw.
                jump = ProtectedModeUCodeStaticMethods.eip_nef_JC_O32_cs_eip_reg0_cflag(cpu.cs, nextEip, target, c);
            } catch (ProcessorException pe) {
                // Fault on the jump: every earlier instruction has finished, so the full compare
                // flag set, including auxiliary carry, is committed along with EAX and EDX.
                p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(result0,  result1));
                a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, result1, result2);
                z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
                s = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
                o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, result1, result2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(o);
                cpu.setSignFlag(s);
                cpu.setZeroFlag(z);
                cpu.setAuxiliaryCarryFlag(a);
                cpu.setParityFlag(p);
                cpu.setCarryFlag(c);
                cpu.edx = edx;
                cpu.eax = eax;
                // 20 is the start offset of the jump instruction.
                cpu.eip += 20;
                cpu.handleProtectedModeException(pe);
                return 7;
            }
            // The normal path derives the compare flags the same way as the handler above, from
            // the saved operands.
            p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(result0,  result1));
            a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, result1, result2);
            z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            s = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, result1, result2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            // jump is whichever of the fall-through address or branch destination the helper
            // chose.
            cpu.eip = jump;
            cpu.edx = edx;
            cpu.eax = eax;
            return 7;
        }

        /**
         * Byte length of the covered code; it matches the fall-through offset used in execute and
         * the last positions entry.
         */
        public int getX86Length() {

            return 26;
        }

        /**
         * Number of x86 instructions covered, which is also the value execute returns.
         */
        public int getX86Count() {

            return 7;
        }

        /**
         * Microcode stream for the block; both memory offsets appear in it as entries. The array
         * holds 36 entries, the same count as getPositions.
         */
        public int[] getMicrocodes() {

            return new int[]{152, 192, 41, 155, 191, 220, 217, 41, 209, 191, 14, 229, 1889949, 22, 24, 0, 14, 229, 1889952, 22, 115, 0, 220, 192, 57, 209, 191, 220, 168, 1, 16, 167, 2, 255, 123, 415};
        }

        /**
         * Pairs each microcode entry with a byte offset. The distinct values 2, 4, 9, 15, 17, 20
         * and 26 are the ends of the seven instructions, and 4, 9 and 20 are the EIP advances used
         * by the fault handlers.
         */
        public int[] getPositions() {

            return new int[]{2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 9, 9, 9, 9, 9, 9, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17, 20, 20, 20, 20, 20, 26, 26, 26, 26};
        }

        public String getDisplayString() {

            // Builds a listing: toString on the first line, then one "index: value" line per
            // microcode entry, in array order.
            StringBuilder buf = new StringBuilder();
            buf.append(toString()).append('\n');
            int[] t = getMicrocodes();
            for (int i = 0; i < t.length; i++)
                buf.append(i).append(": ").append(t[i]).append('\n');
            return buf.toString();
        }
    }
