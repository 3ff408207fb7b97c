/*
 * Emulates a fixed run of nine x86 instructions in protected mode as one straight-line Java
 * method. Every intermediate register value is computed in locals through
 * ProtectedModeUCodeStaticMethods helpers and written to the Processor only at the end or inside a
 * catch block. Three dword memory loads and a final conditional jump can each throw
 * ProcessorException. Each catch block writes back the registers and flags that the earlier
 * instructions would have produced, moves eip to the faulting instruction and passes the exception
 * to the processor. getX86Length, getX86Count, getMicrocodes and getPositions describe the same
 * block: 35 bytes, nine instructions, and a 56-entry microcode list with a parallel list of byte
 * offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Protected Mode fast template generated block.
 *
 */
public class FAST_PM_1449264945 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count on every path, including the fault paths, so the caller gets 9 whether the
     * block finished or stopped early; only the processor state left behind differs between paths.
     */
    public int execute(Processor cpu)
    {
        // Never changes inside the method and equals the value getX86Count reports.
        int count = 9;

            // load dword at ds:[esi+40]
            Segment ds;
            // The data segment is read from cpu.ds once and reused for all three loads, since
            // nothing in the block writes ds.
            Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
            // The address is esi plus the byte displacement 40; with esi = 0x1000 the load reads
            // ds offset 0x1028.
            int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                    cpu.esi), 40);
            int reg0;
            // A fault here happens before any instruction of the block has taken effect, so the
            // handler writes no registers or flags and leaves eip at the block start (offset 0).
            try { reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0); }
            catch (ProcessorException e) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                        cpu.esi), 40);
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                return count;
            }
            // mem0 feeds the masking step below, where edx becomes mem0 & 32767 (0x7FFF), keeping
            // only its low 15 bits.
            int mem0 = reg0;

            // load dword at ds:[ebx+4]
            Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // Uses the old cpu.ebx, because ebx is recomputed only after this load; with ebx =
            // 0x2000 the address is 0x2004.
            int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.ebx), 4);
            int reg1;
            // If this second load faults, the masking and the two eax steps before it have already
            // run, so the handler must commit their results first.
            try { reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1); }
            catch (ProcessorException e) {
                // commit the register and flag results of the preceding instructions
                int edx0;
                // Traced: edx0 = mem0 & 0x7FFF, then eax is loaded with the address edx0*8 + 0,
                // then edx0 is subtracted, giving eax0 = 7 * edx0; for mem0 = 0x12345, edx0 =
                // 0x2345 (9029) and eax0 = 63203.
                int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0),
                        edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(mem0)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32767))))))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0)));
                // Each flag is recomputed from the same subtraction 8*edx0 - edx0, since that
                // subtraction is the last flag-setting step before this fault.
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0), edx0))))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0));
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0), edx0)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0)));
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0), edx0)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0), edx0))))));
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0), edx0)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0)));
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0), edx0)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0)));
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0), edx0)))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0),
                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        0), edx0))))));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        cpu.ebx), 4);
                // Flags and registers are written before handleProtectedModeException so that the
                // exception is raised against the state the processor would have had just before
                // the faulting load.
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.edx = edx0;
                cpu.eax = eax0;
                // Advances eip by 18 bytes, to the faulting load; 18 is one of the boundary
                // offsets listed in getPositions.
                cpu.eip += 18;
                cpu.handleProtectedModeException(e);
                return count;
            }
            // mem1 becomes the base of the new ebx, which is also the address of the third load.
            int mem1 = reg1;

            // load dword at ds:[ebx] using the newly computed ebx
            Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int edx0;
            int eax0;
            int ebx0;
            // Traced: eax is recomputed as 7 * edx0 as above, then replaced by the address eax*4 +
            // 0, so eax0 = 28 * edx0; ebx0 = mem1 + eax0 is both the new ebx and the load address.
            // With edx0 = 9029 and mem1 = 0x10000, eax0 = 252812 and ebx0 = 318348.
            int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(mem0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32767))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0))))))))));
            int reg2;
            // A fault here comes after the add into ebx, so the handler commits the flags of that
            // add and all three new registers.
            try { reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2); }
            catch (ProcessorException e) {
                // Carry, parity, auxiliary, zero, sign and overflow all come from the add mem1 +
                // eax0, the last flag-setting step before this load.
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0),
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1))));
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0)));
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0),
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1))));
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0)));
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0)));
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0)),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0),
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1))));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        ebx0);
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                // ebx0 is written along with edx0 and eax0 because the faulting load used the
                // updated ebx as its address.
                cpu.ebx = ebx0;
                cpu.edx = edx0;
                cpu.eax = eax0;
                // 30 bytes lands on the faulting load, which is again a boundary offset in
                // getPositions.
                cpu.eip += 30;
                cpu.handleProtectedModeException(e);
                return count;
            }
            int mem2 = reg2;

            // compare the loaded value with zero and branch on the result
            Segment cs = cpu.cs;
            // The fall-through eip is the block start plus its full 35-byte length, the same value
            // getX86Length returns.
            int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                    35);
            // The 8-bit jump displacement, handed to the jump helper together with nextEip.
            int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);
            int immediate;
            int difference;
            // Compares mem2 with zero by subtraction, so zflag is true only when mem2 is 0. For
            // example, mem2 = 0 gives difference 0 and zflag true, while mem2 = 5 gives difference
            // 5 and zflag false. The difference and the immediate are kept for the remaining
            // flags.
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(mem2,
                    immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
            int eip0;
            // The jump helper picks the next eip from nextEip, the displacement and zflag, and it
            // can throw, so eip0 reaches cpu.eip only after it returns.
            try { eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag); }
            catch (ProcessorException e) {
                int subtrahend;
                // On a jump fault the compare has already completed, so all six compare flags and
                // the three new registers are committed, and eip moves 33 bytes to the jump
                // itself.
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(mem2),
                        immediate);
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                        immediate, subtrahend);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                        immediate, subtrahend);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.ebx = ebx0;
                cpu.edx = edx0;
                cpu.eax = eax0;
                cpu.eip += 33;
                cpu.handleProtectedModeException(e);
                return count;
            }
            // The compare is the last flag-setting instruction, so only its flags reach the
            // processor on this path; the subtraction and add flags built in the catch blocks are
            // overwritten by it.
            int subtrahend;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(mem2),
                    immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, subtrahend);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Processor fields on this path are written only after the last call that can throw
            // ProcessorException has returned.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // eip0 replaces eip outright instead of being added to it, because the jump helper
            // already returned a value built from cpu.eip.
            cpu.eip = eip0;
            cpu.ebx = ebx0;
            cpu.edx = edx0;
            cpu.eax = eax0;
            return count;
    }

    /**
     * Byte length of the emulated x86 code, matching the last entry of getPositions and the
     * nextEip step in execute.
     */
    public int getX86Length()
    {
        return 35;
    }

    /**
     * Number of x86 instructions, equal to count in execute and to the nine distinct offsets in
     * getPositions.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Builds a new 56-entry array on every call, so a caller that changes the returned array does
     * not affect later calls.
     */
    public int[] getMicrocodes()
    {
        // Has the same length, 56, as the array from getPositions, and entry i here lines up with
        // entry i there.
        int[] codes = new int[56];

        codes[0] = 14;
        codes[1] = 313;
        codes[2] = 3;
        codes[3] = 40;
        codes[4] = 169;
        codes[5] = 209;
        codes[6] = 0;
        codes[7] = 220;
        codes[8] = 168;
        codes[9] = 32767;
        codes[10] = 57;
        codes[11] = 209;
        codes[12] = 191;
        codes[13] = 14;
        codes[14] = 229;
        codes[15] = 0;
        codes[16] = 337;
        codes[17] = 79;
        codes[18] = 155;
        codes[19] = 0;
        codes[20] = 152;
        codes[21] = 217;
        codes[22] = 16;
        codes[23] = 155;
        codes[24] = 167;
        codes[25] = 14;
        codes[26] = 310;
        codes[27] = 3;
        codes[28] = 4;
        codes[29] = 169;
        codes[30] = 200;
        codes[31] = 0;
        codes[32] = 14;
        codes[33] = 229;
        codes[34] = 0;
        codes[35] = 327;
        codes[36] = 79;
        codes[37] = 155;
        codes[38] = 0;
        codes[39] = 199;
        codes[40] = 192;
        codes[41] = 20;
        codes[42] = 200;
        codes[43] = 202;
        codes[44] = 14;
        codes[45] = 310;
        codes[46] = 169;
        codes[47] = 168;
        codes[48] = 0;
        codes[49] = 16;
        codes[50] = 167;
        codes[51] = 0;
        codes[52] = 2;
        codes[53] = 8;
        codes[54] = 38;
        codes[55] = 45;

        return codes;
    }

    /**
     * Returns one x86 byte offset for each microcode index; the values never decrease and run from
     * 3 to 35.
     */
    public int[] getPositions()
    {
        // The offsets form nine runs (3, 9, 16, 18, 21, 28, 30, 33, 35), as many as getX86Count
        // reports.
        int[] positions = new int[56];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 16;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 21;
        positions[30] = 21;
        positions[31] = 21;
        positions[32] = 28;
        positions[33] = 28;
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 28;
        positions[37] = 28;
        positions[38] = 28;
        positions[39] = 30;
        positions[40] = 30;
        positions[41] = 30;
        positions[42] = 30;
        positions[43] = 30;
        positions[44] = 33;
        positions[45] = 33;
        positions[46] = 33;
        positions[47] = 33;
        positions[48] = 33;
        positions[49] = 33;
        positions[50] = 33;
        positions[51] = 33;
        positions[52] = 35;
        positions[53] = 35;
        positions[54] = 35;
        // The final offset 35 equals getX86Length, the end of the block.
        positions[55] = 35;

        return positions;
    }
}
