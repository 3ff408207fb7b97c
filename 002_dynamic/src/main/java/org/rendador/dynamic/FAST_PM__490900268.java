/*
 * Runs a fixed sequence of nine 32-bit protected-mode x86 instructions, 0x1C bytes long, as one
 * straight-line Java method on a Processor. execute copies the registers and segments it reads
 * into locals. It performs the loads, adds, store, subtraction and conditional jump through
 * ProtectedModeUCodeStaticMethods helpers, and writes registers, flags and EIP back only when it
 * returns. Each memory access and the jump sits in its own try block. Its handler commits what the
 * finished instructions produced, moves EIP to the faulting instruction and passes the exception
 * to handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the same block as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__490900268 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86Count, 9, on every path, including fault paths where fewer instructions
     * completed. The processor's register fields are not touched until a return, so any new step
     * that changes a register also has to be written back in every later catch block and at the
     * normal exit.
     */
    public int execute(Processor processor)
    {
        Segment seg0;
        Segment seg0_1;
        Segment seg0_2;
        Segment seg0_3;
        Segment seg0_4;
        int reg0;
        int reg0_1;
        int reg0_2;
        int reg0_3;
        int reg0_4;
        int reg0_5;
        int reg0_6;
        int reg0_7;
        int reg0_8;
        int flags0;
        int flags1;
        int flags2;
        int addr0;
        int value0;
        int addr0_1;
        int value0_1;
        int addr0_2;
        int value0_2;
        int addr0_3;
        int value0_3;
        int addr0_4;
 
// The processor state the block reads. EDI, EDX, EBX and EBP are not read from the processor
// because each is loaded from memory before it is used.
Segment ss = processor.ss;
// Fixed instruction count returned on every exit; it matches getX86Count.
int x86Count = 9;
Segment _code_ = processor.cs;
Segment ds = processor.ds;
int eax = processor.eax;
int esp = processor.esp;
 
    // First instruction: EDI gets the dword at SS:ESP+24. addr0 starts at 0, so the ESP and 8-bit
    // immediate helpers build ESP plus 24; for example, ESP 0x1000 gives 0x1018.
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    addr0 = 0;
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, esp);
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 24);
    try
    {
        value0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    }
    catch (ProcessorException e0)
    {
    addr0 = 0;
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, esp);
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 24);
            // Nothing has completed yet, so EIP stays at the block start and no register is
            // written back before the handler runs.
            processor.eip += 0;
        processor.handleProtectedModeException(e0);
        return x86Count;
    }
    int edi_1 = value0;
 
    // Second instruction, at offset 4: EDX gets the dword at a fixed DS offset given as a 32-bit
    // immediate, which is why it spans six bytes, from 4 to 0xa.
    seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_1, 2342320);
    try
    {
        value0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_1, addr0_1);
    }
    catch (ProcessorException e0)
    {
        // ESP haz NOT been modified
        edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi_1);

        addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_1, 2342320);
        // Only EDI was produced before this fault, so it alone is committed and EIP moves 4 bytes
        // to the start of the faulting load.
        processor.edi = edi_1;
            processor.eip += 4;
        processor.handleProtectedModeException(e0);
        return x86Count;
    }
    int edx_1 = value0_1;
        // ESP haz not been modified - NOT to be modified here
 
    seg0_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // Fourth instruction (offset 0xC), run ahead of the third: EBX gets the dword at SS:ESP+16. In
    // the normal path the add of EDI into EDX comes after this load, so the handler below has to
    // perform that add itself.
    addr0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0_2, esp);
        addr0_2 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_2, 16);
    try
    {
        value0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_2, addr0_2);
    }
    catch (ProcessorException e0)
    {
        // The handler replays the third instruction, EDX = EDX + EDI, and derives all six flags
        // from its operands, because the guest expects that add to have finished before this load
        // faulted. For example, EDX 0xFFFFFFFF plus EDI 1 gives EDX 0 with carry and zero set.
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi_1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        // store ops
        int edx_2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_1);
        // flags are computed from the value EDX had before the add
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(flags1, flags2);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_2, flags1, flags2);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean overflow =  ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_2,flags1, flags2);
        addr0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0_2, esp);
        addr0_2 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_2, 16);

        // Every flag here comes from the replayed add, the last flag-setting instruction before
        // offset 0xC.
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliary);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
            processor.edi = edi_1;
            processor.edx = edx_2;
            // 0xC is the offset of the faulting EBX load, after the 4-, 6- and 2-byte instructions
            // before it.
            processor.eip += 0xC;

        processor.handleProtectedModeException(e0);
        return x86Count;
    }
    int ebx_1 = value0_2;
        // ESP haz not been modified - NOT to be modified here
 
    seg0_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // Third instruction done late: EDX + EDI becomes edx_2, which the next load uses as its
    // address. Its flags are not computed here because the later subtraction sets all six before
    // anything reads them.
    flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
    edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi_1);
    flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
    int edx_2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
    // Fifth instruction (offset 0x10): EBP gets the dword at DS:EDX using the new EDX. addr0_3 is
    // reset first so no earlier address carries over.
    addr0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0_3, edx_2);
    try
    {
        value0_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_3, addr0_3);
    }
    catch (ProcessorException e0)
    {
        // EBX is now committed as well; the flags of the deferred add are recomputed exactly as in
        // the previous handler.
        ebx_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx_1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(flags1, flags2);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_2, flags1, flags2);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean overflow =  ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_2,flags1, flags2);
        addr0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0_3, edx_2);
        // ESP haz not been modified - NOT to be modified here

        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliary);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
            processor.edi = edi_1;
            processor.ebx = ebx_1;
            processor.edx = edx_2;
            // 0x10 is the start of the DS:EDX load: 0xC plus the four bytes of the EBX load.
            processor.eip += 0x10;

        processor.handleProtectedModeException(e0);
        return x86Count;
    }
    // EBP holds the value read at the summed EDX address and feeds the add with EAX below.
    int ebp_1 = value0_3;
        // ESP haz not been modified - NOT to be modified here
 
    seg0_4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // Sixth instruction (offset 0x12): the incoming EAX is stored to SS:ESP+12. It is the only
    // memory write in the block.
    addr0_4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0_4, esp);
        addr0_4 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_4, 12);
        // EAX is read from the snapshot taken on entry, since nothing before this point changes
        // it.
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
    try
    {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_4, addr0_4, reg0_4);
    }
    catch (ProcessorException e0)
    {
            // Every register loaded so far is committed, EBP included. EAX has not changed yet, so
            // it is not written back.
            ebx_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx_1);
        ebp_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebp_1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(flags1, flags2);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_2, flags1, flags2);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(flags0);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_1);
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_1));
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(flags0);
        boolean overflow =  ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_2,flags1, flags2);
        addr0_4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0_4, esp);
        addr0_4 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_4, 12);

        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliary);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
            processor.edi = edi_1;
            processor.ebp = ebp_1;
            processor.ebx = ebx_1;
            processor.edx = edx_2;
            // 0x12 is the start of the store: 0x10 plus the two bytes of the DS:EDX load.
            processor.eip += 0x12;

        processor.handleProtectedModeException(e0);
        return x86Count;
    }
    // Seventh instruction (offset 0x16): EAX = EAX + EBP. Only the sum is kept; as with the
    // earlier add, the subtraction that follows supplies every flag.
    flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
    ebp_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebp_1);
    flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_1);
    reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(flags0, flags1);
    // store ops
    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_3);
    ebx_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx_1);
    {
                // These flags belong to the eighth and ninth instructions and are the ones the
                // block finally commits on both remaining exits.
                boolean overflow, sign, zero, auxiliary, parity, carry;
        flags0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        flags1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_1);
        // Eighth instruction (offset 0x18): EAX - EBX is computed only for flags. reg0_5 is never
        // stored to a register, so EAX keeps the sum. For EAX 5 and EBX 7, the difference
        // 0xFFFFFFFE has sign set and overflow clear.
        reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(flags0, flags1);
        // processor.eip still holds the block start here, so adding 0x1C gives the address just
        // past the block, the fall-through of the final jump.
        reg0_6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,  0x1C);
        // The jump's 8-bit displacement. A taken jump lands 8 bytes past the fall-through address;
        // for example, block start 0x2000 gives 0x2024.
        reg0_7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 0x8);
        flags2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(flags0);
 
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5, flags1, flags2);
 
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        try
        {
            // Ninth instruction (offset 0x1A): the helper picks the new EIP from the fall-through
            // address, the displacement and the overflow and sign flags. That is why only those
            // two flags are computed before it; the other four are derived afterwards on both
            // paths.
            reg0_8 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(_code_, reg0_6, reg0_7, overflow, sign);
        }
        catch (ProcessorException e0)
        {
 
        // A faulting jump still leaves the subtraction completed, so the remaining four flags are
        // finished here and all registers, including the new EAX, are committed.
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(flags2, flags1);
 
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5, flags1, flags2);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ESP haz not been modified

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = edi_1;
            processor.ebp = ebp_1;
            processor.ebx = ebx_1;
            processor.edx = edx_2;
            processor.eax = eax;
            // 0x1A is the jump's own offset: 0x18 plus the two-byte subtraction, so the handler
            // sees EIP at the jump.
            processor.eip += 0x1A;

            processor.handleProtectedModeException(e0);
            return x86Count;
        }
 
        // Normal exit: the rest of the subtraction's flags are derived once the jump target is
        // known, then all state is committed.
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(flags2, flags1);
 
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5, flags1, flags2);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ESP haz not been modified

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            // EIP is replaced with the helper's result rather than advanced, since that result is
            // already an absolute address, either the fall-through or the jump target.
            processor.eip = reg0_8;
            processor.edi = edi_1;
            processor.ebp = ebp_1;
            processor.ebx = ebx_1;
            processor.edx = edx_2;
            processor.eax = eax;
    }
 
    // Normal completion returns the same count as every fault path.
    return x86Count;

    }
    /**
     * Byte length of the whole sequence; the same 0x1C is used for the fall-through address and is
     * the last value in getPositions.
     */
    public int getX86Length() {return  0x1C;}
    /**
     * Matches the x86Count returned by execute and the nine distinct values in getPositions.
     */
    public int getX86Count() {return 9;}
    /**
     * Builds a new 50-entry array on each call; entry i lines up with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[50];

        microcodes[0] = 0x5;
        microcodes[1] = 0x137;
        microcodes[2] = 0x3;
        microcodes[3] = 0x18;
        microcodes[4] = 0xa9;
        microcodes[5] = 0xce;
        microcodes[6] = 0x0;
        microcodes[7] = 0xe;
        microcodes[8] = 0xe5;
        microcodes[9] = 0xffffbdb0;
        microcodes[10] = 0xa9;
        microcodes[11] = 0xd1;
        microcodes[12] = 0x0;
        microcodes[13] = 0xdc;
        microcodes[14] = 0xdf;
        microcodes[15] = 0x14;
        microcodes[16] = 0xd1;
        microcodes[17] = 0xca;
        microcodes[18] = 0x5;
        microcodes[19] = 0x137;
        microcodes[20] = 0x3;
        microcodes[21] = 0x10;
        microcodes[22] = 0xa9;
        microcodes[23] = 0xc8;
        microcodes[24] = 0x0;
        microcodes[25] = 0xe;
        microcodes[26] = 0x135;
        microcodes[27] = 0xa9;
        microcodes[28] = 0x101;
        microcodes[29] = 0x0;
        microcodes[30] = 0x98;
        microcodes[31] = 0x5;
        microcodes[32] = 0x137;
        microcodes[33] = 0x3;
        microcodes[34] = 0xc;
        microcodes[35] = 0xa1;
        microcodes[36] = 0x0;
        microcodes[37] = 0x98;
        microcodes[38] = 0x10f;
        microcodes[39] = 0x14;
        microcodes[40] = 0x9b;
        microcodes[41] = 0xca;
        microcodes[42] = 0x98;
        microcodes[43] = 0xde;
        microcodes[44] = 0x10;
        microcodes[45] = 0xa7;
        microcodes[46] = 0x2;
        microcodes[47] = 0x8;
        microcodes[48] = 0x8;
        microcodes[49] = 0x69;
        return microcodes;
    }
    public int[] getPositions()
    {
        // Entry i gives a byte offset for microcode i. The nine distinct values 0x4, 0xa, 0xc,
        // 0x10, 0x12, 0x16, 0x18, 0x1a and 0x1c mark where each instruction ends, and 0xc, 0x10,
        // 0x12 and 0x1a reappear as the EIP advances in execute's fault handlers.
        int[] positions = new int[50];
        positions[0] = 0x4;positions[1] = 0x4;positions[2] = 0x4;positions[3] = 0x4;positions[4] = 0x4;positions[5] = 0x4;positions[6] = 0x4;positions[7] = 0xa;positions[8] = 0xa;positions[9] = 0xa;positions[10] = 0xa;positions[11] = 0xa;positions[12] = 0xa;positions[13] = 0xc;positions[14] = 0xc;positions[15] = 0xc;positions[16] = 0xc;positions[17] = 0xc;positions[18] = 0x10;positions[19] = 0x10;positions[20] = 0x10;positions[21] = 0x10;positions[22] = 0x10;positions[23] = 0x10;positions[24] = 0x10;positions[25] = 0x12;positions[26] = 0x12;positions[27] = 0x12;positions[28] = 0x12;positions[29] = 0x12;positions[30] = 0x16;positions[31] = 0x16;positions[32] = 0x16;positions[33] = 0x16;positions[34] = 0x16;positions[35] = 0x16;positions[36] = 0x16;positions[37] = 0x18;positions[38] = 0x18;positions[39] = 0x18;positions[40] = 0x18;positions[41] = 0x18;positions[42] = 0x1a;positions[43] = 0x1a;positions[44] = 0x1a;positions[45] = 0x1a;positions[46] = 0x1c;positions[47] = 0x1c;positions[48] = 0x1c;positions[49] = 0x1c;

        return positions;
    }
}
