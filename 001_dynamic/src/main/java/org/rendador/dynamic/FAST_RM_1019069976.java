/*
 * Runs a fixed run of 18 real-mode x86 instructions, 42 bytes long, as one straight-line Java
 * method on a Processor. It pushes BX, CX, SI, DI and ES, copies AX into BX, and reads the words
 * at [BX] and [BX+2] that become DI and SI. It then stores bytes and a word at fixed DS offsets,
 * pushes DS, AX (after loading 858 into it), SI and DI, and finally pushes a return address and
 * sets eip for a call. Register results stay in locals and reach the cpu fields only at the end or
 * in a catch, so cpu state changes only when the block finishes or faults. Each memory access that
 * can throw ProcessorException has its own catch that commits what completed, moves eip to the
 * faulting instruction and calls handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1019069976 extends RealModeTemplateBlock
{
    /**
     * Every path, whether it completes or faults, returns nextX86Index (18), the same count
     * getX86Count reports. cpu.eip still holds the block's start address until a catch or the
     * final write-back changes it.
     */
    public int execute(Processor cpu)
    {
        int nextX86Index = 18;

        // on a fault, the registers changed so far are written back and eip is moved to the faulting instruction
        Segment ss = cpu.ss;
        // The original ebx is kept because BX is pushed first and overwritten later, and newEbx is
        // built from this value.
        int ebx = cpu.ebx;
        int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        int esp = cpu.esp;
        // The first push uses the unchanged esp and nothing has been committed yet, so its catch
        // leaves every register alone and eip at offset 0.
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bx, esp);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        int cx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        // Each push passes its pre-push stack pointer to the write and then derives the next one.
        // esp1 is esp after the BX push, so a fault on the CX push commits esp1 together with
        // eip+1, the CX push's offset.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, cx, esp1);
        }
        catch (ProcessorException e)
        {
            cpu.esp = esp1;
            cpu.eip++;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        int esi = cpu.esi;
        // SI and DI are pushed with their original values here. The word loads further down
        // replace them, but those results wait in siValue and diValue until the SI and DI pushes
        // near the end.
        int si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, si, esp2);
        }
        catch (ProcessorException e)
        {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        int edi = cpu.edi;
        int di = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, di, esp3);
        }
        catch (ProcessorException e)
        {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        Segment es = cpu.es;
        int esp4;
        try
        {
            // The assignment inside the argument makes esp4 both the pre-push pointer for the ES
            // push and the stack pointer after the four general-register pushes. The catch
            // recomputes the post-push value for cpu.esp.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es),
                    esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3));
        }
        catch (ProcessorException e)
        {
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        Segment ds = cpu.ds;
        Segment dsSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = cpu.eax;
        // BX takes the low word of AX. From here on every catch commits newEbx, because this move
        // has finished before any later fault.
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
        // The offset is BX alone, masked to 16 bits, so it stays inside the 64K segment.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0,
                newEbx));
        int diValue;
        try
        {
            // This word from DS:[BX] becomes DI. If the read faults, the ES push has already
            // succeeded, so esp is committed as push(esp4) and eip moves 7 bytes in.
            diValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg0, addr0);
        }
        catch (ProcessorException e)
        {
            int espOnFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0,
                    newEbx));
            cpu.esp = espOnFault;
            cpu.ebx = newEbx;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        Segment dsSeg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The immediate 2 is added to BX before masking, so the offset wraps. For example,
        // BX=0xFFFF gives offset 0x0001.
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEbx), 2));
        int siValue;
        try
        {
            siValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg1, addr1);
        }
        catch (ProcessorException e)
        {
            int espOnFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            // diValue is already loaded, so DI counts as updated for this and every later fault,
            // although edi is written on the success path only just before the DI push.
            int ediOnFault = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEbx), 2));
            cpu.edi = ediOnFault;
            cpu.esp = espOnFault;
            cpu.ebx = newEbx;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        Segment dsSeg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // These stores use plain immediate offsets (860, 859, 861, 858) in DS, so no register
        // enters the address. That is why only MEM_RESET precedes the immediate.
        int addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                860));
        // DL is read from cpu.edx. The block never changes edx, so no catch writes it back.
        int dl = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dsSeg2, addr2, dl);
        }
        catch (ProcessorException e)
        {
            int espOnFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            int esiOnFault = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
            int ediOnFault = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    860));
            cpu.edi = ediOnFault;
            cpu.esi = esiOnFault;
            cpu.esp = espOnFault;
            cpu.ebx = newEbx;
            // The eip offsets in these catches rise with each instruction's start: 12, 16, 21 and
            // 27 for the four stores.
            cpu.eip += 12;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        Segment dsSeg3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                859));
        int byteZero = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dsSeg3, addr3, byteZero);
        }
        catch (ProcessorException e)
        {
            int espOnFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            int esiOnFault = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
            int ediOnFault = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    859));
            cpu.edi = ediOnFault;
            cpu.esi = esiOnFault;
            cpu.esp = espOnFault;
            cpu.ebx = newEbx;
            cpu.eip += 16;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        Segment dsSeg4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr4 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                861));
        int wordZero = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try
        {
            // This is the one word-sized store among the fixed-offset writes. It uses the word
            // form of both the immediate load and the memory write.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dsSeg4, addr4, wordZero);
        }
        catch (ProcessorException e)
        {
            int espOnFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            int esiOnFault = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
            int ediOnFault = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    861));
            cpu.edi = ediOnFault;
            cpu.esi = esiOnFault;
            cpu.esp = espOnFault;
            cpu.ebx = newEbx;
            cpu.eip += 21;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        Segment dsSeg5 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                858));
        int byte30 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dsSeg5, addr5, byte30);
        }
        catch (ProcessorException e)
        {
            int espOnFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            int esiOnFault = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
            int ediOnFault = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    858));
            cpu.edi = ediOnFault;
            cpu.esi = esiOnFault;
            cpu.esp = espOnFault;
            cpu.ebx = newEbx;
            cpu.eip += 27;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        int esp5;
        try
        {
            // DS is pushed at esp5, the pointer after the ES push. The catch commits push(esp4),
            // which is that same value, so the failed push leaves the stack unchanged.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds),
                    esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4));
        }
        catch (ProcessorException e)
        {
            int espOnFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            int esiOnFault = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
            int ediOnFault = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = ediOnFault;
            cpu.esi = esiOnFault;
            cpu.esp = espOnFault;
            cpu.ebx = newEbx;
            cpu.eip += 32;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        // AX is loaded with 858 and the new AX is pushed. A fault on that push commits newEax and
        // esp6, which is the stack pointer after the DS push and before the AX push.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(858));
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax);
        int esp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, esp6);
        }
        catch (ProcessorException e)
        {
            int esiOnFault = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
            int ediOnFault = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = ediOnFault;
            cpu.esi = esiOnFault;
            cpu.esp = esp6;
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 36;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        // SI is committed here from siValue, and the loaded word, not the original SI, is what
        // gets pushed.
        int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
        int newSi = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(newEsi);
        int esp7 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, newSi, esp7);
        }
        catch (ProcessorException e)
        {
            int ediOnFault = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = ediOnFault;
            cpu.esi = newEsi;
            cpu.esp = esp7;
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 37;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        // DI is committed the same way from diValue, so after this step a catch writes newEdi
        // directly instead of recomputing it.
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
        int newDi = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(newEdi);
        int esp8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp7);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, newDi, esp8);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.esp = esp8;
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 38;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        // esp9 is the stack pointer after the DI push. returnEip is the block start plus 42, the
        // byte right after the block, and it is the value the call writes to the stack.
        int esp9 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp8);
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 42);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp9, returnEip);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.esp = esp9;
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 39;
            cpu.handleRealModeException(e);
            return nextX86Index;
        }

        // callEsp accounts for the return-address push. callEip is derived from returnEip and the
        // immediate 60006, so the target depends on where the block sits.
        int callEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp9);
        int callEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(60006));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The final write-back moves eip to the call target and commits the five changed
        // registers. ecx, edx and the segment registers are never modified by this block and are
        // left as they were.
        cpu.eip = callEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.esp = callEsp;
        cpu.ebx = newEbx;
        cpu.eax = newEax;
        return nextX86Index;
    }
    
    /**
     * Must equal the length passed to EIP_UPDATE above, since returnEip is computed from it.
     */
    public int getX86Length()
    {
        return 42;
    }
    
    /**
     * Matches nextX86Index in execute, the value returned on every path.
     */
    public int getX86Count()
    {
        return 18;
    }
    
    /**
     * A new array is built on every call, so a caller may change the result without affecting
     * later calls. It has 72 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            0x00000019,
            0x00000004,
            0x0000001E,
            0x00000004,
            0x00000030,
            0x00000004,
            0x00000035,
            0x00000004,
            0x00000043,
            0x00000004,
            0x00000006,
            0x0000000F,
            0x0000000E,
            0x00000012,
            0x00000001,
            0x00000009,
            0x0000002F,
            0x00000000,
            0x0000000E,
            0x00000012,
            0x00000003,
            0x00000002,
            0x00000001,
            0x00000009,
            0x00000028,
            0x00000000,
            0x0000006E,
            0x0000000E,
            0x00000031,
            0x0000035C,
            0x00000001,
            0x00000042,
            0x00000000,
            0x00000008,
            0x00000000,
            0x0000000E,
            0x00000031,
            0x0000035B,
            0x00000001,
            0x00000042,
            0x00000000,
            0x0000000D,
            0x00000000,
            0x0000000E,
            0x00000031,
            0x0000035D,
            0x00000001,
            0x00000015,
            0x00000000,
            0x00000008,
            0x0000001E,
            0x0000000E,
            0x00000031,
            0x0000035A,
            0x00000001,
            0x00000042,
            0x00000000,
            0x00000033,
            0x00000004,
            0x0000000D,
            0x0000035A,
            0x0000000C,
            0x00000006,
            0x00000004,
            0x00000030,
            0x00000004,
            0x00000035,
            0x00000004,
            0x00000002,
            0x0000000D,
            0x0000EA66,
            0x0000001C
        };
    }
    
    /**
     * A new array is built on every call. It has 72 entries, the same length as getMicrocodes.
     */
    public int[] getPositions()
    {
        return new int[] {
            0x00000001,
            0x00000001,
            0x00000002,
            0x00000002,
            0x00000003,
            0x00000003,
            0x00000004,
            0x00000004,
            0x00000005,
            0x00000005,
            0x00000007,
            0x00000007,
            0x00000009,
            0x00000009,
            0x00000009,
            0x00000009,
            0x00000009,
            0x00000009,
            0x0000000C,
            0x0000000C,
            0x0000000C,
            0x0000000C,
            0x0000000C,
            0x0000000C,
            0x0000000C,
            0x0000000C,
            0x00000010,
            0x00000010,
            0x00000010,
            0x00000010,
            0x00000010,
            0x00000010,
            0x00000010,
            0x00000015,
            0x00000015,
            0x00000015,
            0x00000015,
            0x00000015,
            0x00000015,
            0x00000015,
            0x00000015,
            0x0000001B,
            0x0000001B,
            0x0000001B,
            0x0000001B,
            0x0000001B,
            0x0000001B,
            0x0000001B,
            0x0000001B,
            0x00000020,
            0x00000020,
            0x00000020,
            0x00000020,
            0x00000020,
            0x00000020,
            0x00000020,
            0x00000020,
            0x00000021,
            0x00000021,
            0x00000024,
            0x00000024,
            0x00000024,
            0x00000025,
            0x00000025,
            0x00000026,
            0x00000026,
            0x00000027,
            0x00000027,
            0x0000002A,
            0x0000002A,
            0x0000002A,
            0x0000002A
        };
    }
    
    /**
     * Lists each microcode after the block's toString, one per line as "index: value", with values
     * in decimal because append(int) formats in base ten.
     */
    public String getDisplayString()
    {
        StringBuilder string = new StringBuilder();
        string.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++)
        string.append(i).append(": ").append(microcodes[i]).append('\n');
        return string.toString();
    }
}
