/*
 * Runs a fixed sequence of ten x86 instructions against a Processor in protected mode as one Java
 * method. execute copies registers from proc into locals and computes each result with
 * ProtectedModeUCodeStaticMethods helpers. On the normal path, registers, flags and eip are
 * written back to proc only at the end. Each of the three try blocks has a handler that recomputes
 * the registers and flags owed by the instructions before the faulting one, moves eip to that
 * instruction's offset and passes the exception to handleProtectedModeException. The length,
 * count, microcode and position accessors describe the same 37-byte block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Fills in ProtectedModeTemplateBlock's execute and accessors for one block; the class has no
 * fields, so all state passes through the Processor argument.
 */
public class FAST_PM_572970175 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count on every path, including the three fault paths, so the
     * caller's count of executed instructions is 10 even when the block stops early.
     */
    public int execute(Processor proc)
    {
        // Matches getX86Count; it is returned unchanged by every return statement below.
        int x86Count = 10;
        Segment ss;
        // proc.ss is kept in ss so the read-back below uses the same segment as this write,
        // without reading proc.ss a second time.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = proc.ss);
        int esp;
        // Offset 0 from ESP: the store and the later load both address the dword at the top of the
        // stack, using the esp value cached here.
        int addr0_nef_ADDR_ESP_addr0_esp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = proc.esp);
        // EAX gets the immediate 664 only in locals; on the normal path proc.eax is later
        // overwritten by the quotient, so this value reaches proc only through the handler below.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(664)));
        try {
            // First access that can fault: the dword store of 664 to SS:ESP.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment,
                    addr0_nef_ADDR_ESP_addr0_esp, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException e) {
            // the stack write faulted: commit the state of the instructions before it
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(664));
            int ebp;
            int edx_nef_STORE0_EDX_reg0;
            // Recomputes EDX as EBP minus 2097632, a value the normal path only produces later;
            // for example EBP = 2097700 gives EDX = 68, and EBP = 2097600 wraps to -32.
            int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = proc.ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)));
            // Each of the six flag helpers below is fed the same subtraction rebuilt from ebp, so
            // the committed flags describe EBP - 2097632 and not the failed store.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            // Flags and registers are written before the exception handler runs so that it sees
            // the processor as it stood at the faulting instruction.
            proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            proc.edx = newEdx;
            proc.eax = eax_nef_STORE0_EAX_reg0;
            // Offset 13 is one of the values in getPositions, so eip points into the block at the
            // faulting instruction and not past it.
            proc.eip += 13;
            // Control returns right after the handler; none of the later memory accesses in this
            // block are attempted.
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // Same cached ss and esp as the store, so the load reads back the slot just written,
        // normally 664, unless something else changed it.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_ESP_addr0_esp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        // Declared outside the try so the values produced inside it stay usable after it for the
        // remainder and the final commit.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        int eax_nef_STORE0_EAX_reg0;
        int edx_nef_STORE0_EDX_reg0;
        int eax_nef_IDIV_O32_reg0_eax_edx;
        try {
            // The loaded stack dword becomes the divisor for the signed division below.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_ESP_addr0_esp1);
            int ebp;
            // Stores the current EBP to the fixed DS offset 2228544; this write happens before the
            // division, so it is already done if the division faults.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228544), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = proc.ebp));
            int edx_nef_STORE0_EDX_reg01;
            // Builds the dividend from the inside out: EDX = EBP - 2097632, EAX = that value, then
            // EDX = EAX arithmetically shifted right by 31, which is 0 for non-negative values and
            // -1 for negative ones. With EBP - 2097632 = 1000 and divisor 664, EDX:EAX is 0:1000,
            // giving quotient 1. With -1000, EDX is -1 and the quotient is -1.
            eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0,
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632))))),
                    edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
        } catch (ProcessorException e) {
            // a memory access or the division faulted: commit the state of the instructions before it
            int ebp;
            int edx_nef_STORE0_EDX_reg01;
            int eax_nef_STORE0_EAX_reg01;
            // One handler covers the load, the EBP store and the division alike, committing EAX =
            // EBP - 2097632 and EDX = its sign, the state reached before the division.
            int newEax = eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = proc.ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)))));
            int edx_nef_STORE0_EDX_reg02;
            int newEdx = edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Each SAR flag helper takes the matching SUB flag as its first argument, so the shift
            // can hand back the earlier flag; AF below is taken from the subtraction directly.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2097632),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            proc.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            proc.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            proc.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            proc.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            proc.edx = newEdx;
            proc.eax = newEax;
            // Offset 21 is the position recorded for the division in getPositions, and it is used
            // whichever of the three accesses faulted.
            proc.eip += 21;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // The quotient is kept in its own local because it feeds both the compare and, in the jump
        // handler, proc.eax.
        int quotient = eax_nef_IDIV_O32_reg0_eax_edx;
        // The remainder uses the same divisor and EDX:EAX as the quotient; for 1000 divided by 664
        // it is 336, and for -1000 it is -336.
        int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0,
                eax_nef_STORE0_EAX_reg0, edx_nef_STORE0_EDX_reg0);
        Segment cs = proc.cs;
        // The fall-through eip: the block's start plus 37, the same figure getX86Length returns.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                37);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int reg0_nef_LOAD0_EAX_eax1;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O32_FLAGS_reg0;
        // Compares the quotient with 128 by subtraction; the difference is used only to derive
        // flags and is never stored in a register. A quotient of exactly 128 gives a zero
        // difference.
        boolean zero = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(128)));
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // The jump helper receives the fall-through eip, the 8-bit offset 13 and the compare's
            // zero flag; its result becomes proc.eip below, so eip is set outright rather than
            // incremented.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zero);
        } catch (ProcessorException e) {
            // the jump faulted: commit everything up to the compare
            int edx_nef_IDIV_O32_reg0_eax_edx1 = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0,
                    eax_nef_STORE0_EAX_reg0, edx_nef_STORE0_EDX_reg0);
            int reg2_nef_SUB_reg0;
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax1),
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            proc.edx = edx_nef_IDIV_O32_reg0_eax_edx1;
            proc.eax = quotient;
            proc.eip += 35;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        int reg2_nef_SUB_reg0;
        // Only the compare's flags are computed on the normal path, because the compare replaces
        // all six flags and the earlier subtraction and shift flags would be overwritten anyway.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax1),
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // The last writes commit the block: eip from the jump, EDX the remainder and EAX the
        // quotient. The values of 664 and EBP - 2097632 never reach proc on this path.
        proc.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        proc.edx = edx_nef_IDIV_O32_reg0_eax_edx;
        proc.eax = eax_nef_IDIV_O32_reg0_eax_edx;
        return x86Count;
    }

    /**
     * Byte length of the block; it equals the eip increment used at the fall-through and the last
     * value in getPositions.
     */
    public int getX86Length()
    {
        return 37;
    }

    /**
     * Agrees with x86Count in execute and with the ten distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * 44 entries, the same count as getPositions, so each microcode pairs with one position.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 241,209,255,664,155,220,168,480,16,209,167,
                152,5,311,161,0,220,155,220,26,31,360,209,
                646,5,311,169,358,0,241,14,229,320,161,0,
                152,168,128,16,167,2,8,13,23};
    }

    /**
     * Non-decreasing offsets from 2 to 37, with ten distinct values; the handler offsets 13, 21
     * and 35 used in execute are among them.
     */
    public int[] getPositions()
    {
        return new int[] { 2,2,7,7,7,13,13,13,13,13,13,16,16,16,16,16,18,
                18,21,21,21,21,21,21,24,24,24,24,24,30,30,30,30,30,30,35,35,
                35,35,35,37,37,37,37};
    }


}
